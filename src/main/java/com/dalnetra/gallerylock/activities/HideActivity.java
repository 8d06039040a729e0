/*
 * Shows the app's private album folders in a grid and lets the user open, create and delete them.
 * onCreate makes the root folder under the app's files directory and asks for storage and camera
 * permissions on Android M and later; below M it goes straight on. addFolders then builds
 * folderFiles, and fillFolderMaps turns each folder into a key/value map in listFolder, which
 * HideFolderAdapter holds by reference. folderFiles and listFolder stay index-aligned: Images is
 * at 0, Videos at 1 and user folders follow, and each add or delete changes both at the same
 * position. Other buttons open settings, sharing, rating and a link fetched from a web API, with
 * banner and interstitial ads shown along the way.
 */
package com.dalnetra.gallerylock.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cocosw.bottomsheet.BottomSheet;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.dalnetra.gallerylock.R;
import com.dalnetra.gallerylock.store_token.CallAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The slider and page-change listener methods are implemented with empty bodies; only the click
 * listener does any work.
 */
public class HideActivity extends Activity implements View.OnClickListener, ViewPagerEx.OnPageChangeListener, BaseSliderView.OnSliderClickListener {
    ImageView back;
    TextView txtFolderName;
    ImageView ivAddFolder;
    GridView gvHideFolders;
    ImageView option;
    private String newFolderName;
    ImageView ivSetting;

    /**
     * Scratch fields reused by fillFolderMaps and the add-folder dialog; each grid cell gets a
     * fresh map, so the field only ever holds the latest one.
     */
    HashMap<String, String> folder_maps;
    /**
     * One map per grid cell with the keys name, path, image, image_path and totalImages; the
     * adapter reads this same list object.
     */
    ArrayList<HashMap<String, String>> listFolder;
    private File personalphotodir;
    File[] files;

    SharedPreferences preferences;
    /**
     * The directory behind each grid position, kept at the same index as its map in listFolder.
     */
    List<File> folderFiles;
    HideFolderAdapter hideFolderAdapter;

    /**
     * Root directory that holds Images, Videos and every folder the user creates.
     */
    private File fetchedFolders;
    private String TAG = "HideActivity";

    /**
     * Set by CallApiForBackDialog from the API response and then read by moreApps.
     */
    private String account_link;

    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    private final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    int totalImages = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.dalnetra.gallerylock.R.layout.activity_hidenew);

        AdSettings.addTestDevice("6C55D6AB598162CF5D8EB8B8166E153D");

        mAdView = (AdView) findViewById(R.id.adView);
        showBannerAd();

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        bindComponents();
        folderFiles = new ArrayList<>();

        // The root is created whether or not permissions are granted, because addFolders lists it
        // and the add-folder dialog creates children inside it.
        fetchedFolders = new File(getFilesDir() + "/.123654789123654789" + "/GalleryLock");
        if (!fetchedFolders.exists()) {
            fetchedFolders.mkdirs();
        }

        // Below Android M, permissions are granted at install time, so the folders are set up
        // right away. On M and later, setup waits for onRequestPermissionsResult whenever any
        // permission is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkAndRequestPermissions()) {
                personalphotodir = new File(getFilesDir() + "/.123654789123654789" + "/GalleryLock/" + "Images");
                if (!personalphotodir.exists()) {
                    personalphotodir.mkdirs();
                }

                personalphotodir = new File(getFilesDir() + "/.123654789123654789" + "/GalleryLock/" + "Videos");
                if (!personalphotodir.exists()) {
                    personalphotodir.mkdirs();
                }
                // addFolders must run before fillFolderMaps, which walks folderFiles.
                addFolders();
            } else {
                Toast.makeText(getApplicationContext(), "you dont allow to permission of access galllery ", Toast.LENGTH_SHORT).show();
            }
        } else {
            personalphotodir = new File(getFilesDir() + "/.123654789123654789" + "/GalleryLock/" + "Images");
            if (!personalphotodir.exists()) {
                personalphotodir.mkdirs();
            }

            personalphotodir = new File(getFilesDir() + "/.123654789123654789" + "/GalleryLock/" + "Videos");
            if (!personalphotodir.exists()) {
                personalphotodir.mkdirs();
            }
            addFolders();
        }

        // If permissions are still pending, folderFiles is empty here, so this adds nothing and
        // the grid starts empty until onRequestPermissionsResult fills it.
        fillFolderMaps();

        // The adapter gets listFolder itself, so later appends show up after notifyDataSetChanged.
        // dl lets the adapter's delete icon call back into this activity.
        hideFolderAdapter = new HideFolderAdapter(getApplicationContext(), listFolder, dl);
        gvHideFolders.setAdapter(hideFolderAdapter);
        gvHideFolders.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 shows an interstitial and then also takes the else branch below, so
                // the Images folder opens the same way as any user folder.
                if(i == 0){
                    showAdMobFullAd();
                }

                if (i == 1) {
                    Intent toHideVideo = new Intent(HideActivity.this, HideVIdeo.class);
                    startActivity(toHideVideo);
                    finish();
                } else {
                    Intent toHideImages = new Intent(HideActivity.this, ListFolderWiseImage.class);
                    // The chosen folder's absolute path is passed to the next screen through a
                    // static field rather than through the intent.
                    Constant.selectfolder = folderFiles.get(i).getAbsolutePath();
                    startActivity(toHideImages);
                    finish();
                }
            }
        });
    }

    /**
     * Fills folderFiles: Images and Videos first, at the grid positions 0 and 1, then the user's
     * folders.
     */
    private void addFolders() {
        folderFiles.add(new File(fetchedFolders, "Images"));
        folderFiles.add(new File(fetchedFolders, "Videos"));
        // listFiles also returns Images and Videos. Because File.equals compares paths, contains
        // skips them, so they appear once and stay at positions 0 and 1.
        for (File folder : fetchedFolders.listFiles()) {
            if (!folderFiles.contains(folder)) {
                folderFiles.add(folder);
            }
        }
    }

    /**
     * Appends one map to listFolder per entry of folderFiles, in the same order. image_path is
     * "true" when image is a file path, and "false" when image is a drawable resource id written
     * as text, which the adapter turns back into a number with Integer.parseInt.
     */
    private void fillFolderMaps() {
        for (int i = 0; i < folderFiles.size(); i++) {
            files = folderFiles.get(i).listFiles();
            Log.d(TAG, "onCreate: files " + files);
            folder_maps = new HashMap<>();

            // Position 1 is treated as the video folder; its thumbnails are read from its nomedia subfolder
            if (i == 1) {
                // The count shown for this cell is the number of entries in that subfolder, not in
                // the Videos folder itself.
                File filesVideo = new File(getFilesDir() + "/.123654789123654789" + "/GalleryLock/" + "Videos" + "/" + "nomedia");
                files = filesVideo.listFiles();
                // listFiles gives null when the folder is missing or is not a directory. Both null
                // and an empty listing show the video placeholder with a count of 0.
                if (files == null || files.length <= 0) {
                    Log.d(TAG, "onCreate: bitmap null");
                    folder_maps.put("image_path", "false");
                    folder_maps.put("image", String.valueOf(com.dalnetra.gallerylock.R.mipmap.video_album));
                    folder_maps.put("totalImages", "0");
                } else {
                    totalImages = files.length;
                    if (totalImages > 0) {
                        Log.d(TAG, "onCreate: bitmap not null" + files[0].getAbsolutePath());
                        folder_maps.put("image_path", "true");
                        folder_maps.put("image", files[0].getAbsolutePath());
                        folder_maps.put("totalImages", String.valueOf(totalImages));
                    }
                }
            } else {
                // Same placeholder rule as the video cell, but with the photo album icon.
                if (files == null || files.length <= 0) {

                    folder_maps.put("image_path", "false");
                    folder_maps.put("image", String.valueOf(com.dalnetra.gallerylock.R.mipmap.photo_album));
                    folder_maps.put("totalImages", "0");
                } else {
                    // Every entry counts, files and subfolders alike. The thumbnail is whichever
                    // entry listFiles returns first, and File.listFiles does not promise any
                    // order.
                    totalImages = files.length;
                    if (totalImages > 0) {
                        String imagepath = files[0].getAbsolutePath();
                        // A trailing ".gl" is stripped for the thumbnail path; for example
                        // ".../Images/a.jpg.gl" becomes ".../Images/a.jpg".
                        if (imagepath.substring(imagepath.length() - 3).equals(".gl"))
                            imagepath = imagepath.substring(0, imagepath.length() - 3);
                        Log.d(TAG, "onCreate: file path " + imagepath);

                        folder_maps.put("image", imagepath);
                        folder_maps.put("image_path", "true");
                        folder_maps.put("totalImages", String.valueOf(totalImages));
                    }
                }
            }
            Log.d(TAG, "onCreate: length "+ totalImages);
            // name and path are added for every position, after the keys specific to each type.
            folder_maps.put("name", folderFiles.get(i).getName());
            folder_maps.put("path", folderFiles.get(i).getAbsolutePath());
            listFolder.add(folder_maps);
        }
    }

    /**
     * Returns true only when there is an active network that is connected or connecting. With no
     * active network, getActiveNetworkInfo gives null and this returns false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    private void showBannerAd() {
        // The banner is requested only when online. Otherwise it is set to GONE so it takes no
        // layout space.
        if (isOnline()) {
            mAdView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mAdView.loadAd(adRequest);
        } else {
            mAdView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true only when camera, read storage and write storage are all already granted.
     * Otherwise it requests just the missing ones under REQUEST_ID_MULTIPLE_PERMISSIONS and
     * returns false, and the user's answer arrives in onRequestPermissionsResult.
     */
    private boolean checkAndRequestPermissions() {

        int readPermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int writepermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int cameraPermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA);

        List<String> listPermissionsNeeded = new ArrayList<>();
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (readPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (writepermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case REQUEST_ID_MULTIPLE_PERMISSIONS: {

                // Each permission starts as granted, so one that was granted already and therefore
                // left out of this request counts as granted. For example, if only CAMERA was
                // asked for, the storage entries keep their default.
                Map<String, Integer> perms = new HashMap<>();
                // Initialize the map with all requested permissions
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                // Fill with actual results from user
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    // Check for all permissions
                    if (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        // The same folder setup as onCreate. addFolders and fillFolderMaps append
                        // to the lists the adapter already holds, so notifyDataSetChanged is
                        // enough to show them.
                        personalphotodir = new File(getFilesDir() + "/.123654789123654789" + "/GalleryLock/" + "Images");
                        if (!personalphotodir.exists()) {
                            personalphotodir.mkdirs();
                        }

                        personalphotodir = new File(getFilesDir() + "/.123654789123654789" + "/GalleryLock/" + "Videos");
                        if (!personalphotodir.exists()) {
                            personalphotodir.mkdirs();
                        }
                        addFolders();
                        fillFolderMaps();
                        hideFolderAdapter.notifyDataSetChanged();
                    } else {
                        // Permission Denied
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                            // The rationale check is true when the user denied without choosing
                            // not to be asked again. The dialog's OK asks again, while Cancel
                            // falls through the switch and does nothing.
                            showDialogOK("Storage Permission required for this app",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            switch (which) {
                                                case DialogInterface.BUTTON_POSITIVE:
                                                    checkAndRequestPermissions();
                                                    break;
                                            }
                                        }
                                    });
                        } else {
                            // With no rationale to show, the request is not offered again here, so
                            // the user can only grant the permissions from the system settings.
                            Toast.makeText(getApplicationContext(), "Go to settings and enable permissions", Toast.LENGTH_LONG).show();

                        }
                    }
                }
            }
        }
    }

    /**
     * The same listener receives both buttons, so the caller tells them apart by the which
     * argument.
     */
    private void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", okListener)
                .create()
                .show();
    }

    /**
     * Creates listFolder, so this must run before fillFolderMaps and before the adapter is built
     * in onCreate.
     */
    private void bindComponents() {
        listFolder = new ArrayList<>();
        ivAddFolder = (ImageView) findViewById(com.dalnetra.gallerylock.R.id.ivAddFolder);
        ivAddFolder.setOnClickListener(this);
        gvHideFolders = (GridView) findViewById(com.dalnetra.gallerylock.R.id.gvHideFolders);
        back = (ImageView) findViewById(com.dalnetra.gallerylock.R.id.ivBack);
        back.setOnClickListener(this);
        option = (ImageView) findViewById(R.id.ivOption);
        option.setOnClickListener(this);

        ivSetting = (ImageView) findViewById(R.id.ivSetting);
        ivSetting.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.dalnetra.gallerylock.R.id.ivBack:
                // Starts SplashActivity in a cleared task, the same as onBackPressed, which also
                // removes this activity.
                Intent i = new Intent(HideActivity.this, SplashActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                break;
            case R.id.ivSetting:
                // The interstitial loads asynchronously, so SettingActivity starts without waiting
                // for it.
                showAdMobFullAd();
                Intent toSettingActivity = new Intent(HideActivity.this, SettingActivity.class);
                startActivity(toSettingActivity);
                break;
            case R.id.ivOption:
                // The sheet's items come from a menu resource, and which is the id of the item the
                // user chose.
                new BottomSheet.Builder(HideActivity.this, R.style.BottomSheet_StyleDialog).title("Select Action").sheet(R.menu.option_list).listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case R.id.shareapp:
                                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                                shareIntent.setType("text/plain");
                                shareIntent.putExtra(Intent.EXTRA_TEXT, "Gallery Lock Created By : " + Constant.packageforShare);
                                startActivity(Intent.createChooser(shareIntent, "Share this using"));
                                break;

                            case R.id.rateapp:
                                gotoStore();
                                break;
                            case R.id.moreapp:
                                CallApiForBackDialog();
                                break;
                        }
                    }
                }).show();

                break;
            case com.dalnetra.gallerylock.R.id.ivAddFolder:
                final Dialog dialog = new Dialog(this);
                dialog.setContentView(com.dalnetra.gallerylock.R.layout.add_new_folder_dialog);
                dialog.setTitle("Create New Folder");
                txtFolderName = (EditText) dialog.findViewById(com.dalnetra.gallerylock.R.id.txtFolderName);
                Button btnAddFolder = (Button) dialog.findViewById(com.dalnetra.gallerylock.R.id.btnAddFolder);
                btnAddFolder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A blank name is ignored and the dialog stays open.
                        if (!txtFolderName.getText().toString().isEmpty()) {
                            newFolderName = txtFolderName.getText().toString();

                            // The folder goes directly under fetchedFolders, so addFolders picks
                            // it up on later launches too.
                            File newFolder = new File(getFilesDir() + "/.123654789123654789" + "/GalleryLock/" + newFolderName);
                            if (!newFolder.exists()) {
                                newFolder.mkdirs();
                            } else {
                                Toast.makeText(HideActivity.this, "Folder with same name already exist", Toast.LENGTH_SHORT).show();
                                // Returning here leaves the dialog open so the user can type
                                // another name.
                                return;
                            }
                            // Broadcasts a media scan request for the new folder's URI.
                            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri contentUri = Uri.fromFile(newFolder);
                            mediaScanIntent.setData(contentUri);
                            getApplicationContext().sendBroadcast(mediaScanIntent);

                            files = newFolder.listFiles();
                            folder_maps = new HashMap<>();
                            folder_maps.put("name", newFolderName);
                            folder_maps.put("image", String.valueOf(R.mipmap.photo_album));
                            folder_maps.put("path", newFolder.getAbsolutePath());
                            folder_maps.put("image_path", "false");
                            // The count comes from the new folder's own listing.
                            folder_maps.put("totalImages", String.valueOf(files.length));

                            // addFolder appends to listFolder and folderFiles.add appends to
                            // folderFiles, which keeps the two lists at the same index.
                            hideFolderAdapter.addFolder(folder_maps);
                            folderFiles.add(newFolder);
                            dialog.dismiss();
                        }
                    }
                });
                dialog.show();
                break;
        }
    }

    /**
     * Callback the adapter calls with a grid position when that cell's delete icon is tapped; dl
     * implements it.
     */
    public interface deleteFolder {
        void deleteDirectory(int pos);
    }

    // Deletes a directory together with everything inside it
    private void deleteRecursive(File dir) {
        // Children are removed first because File.delete fails on a directory that is not empty. A
        // null listing, as for a plain file or an unreadable directory, goes straight to deleting
        // dir itself.
        File[] children = dir.listFiles();
        if (children != null)
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteRecursive(child);
                } else {
                    child.delete();
                }
            }
        dir.delete();
    }

    /**
     * Asks for confirmation before deleting; the adapter receives this object in onCreate.
     */
    deleteFolder dl = new deleteFolder() {
        @Override
        public void deleteDirectory(final int pos) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(HideActivity.this);
            alertDialogBuilder.setMessage("Are you sure, You wanted to delete this folder?");

            alertDialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    // pos indexes folderFiles directly, which is correct only because folderFiles
                    // stays aligned with the adapter's list.
                    File path = folderFiles.get(pos);
                    Log.d(TAG, "deleteDirectory: path" + path);
                    if (path.exists()) {
                        // This loop clears the top level, handing subfolders to deleteRecursive,
                        // so the folder is empty before path.delete runs.
                        File[] files = path.listFiles();
                        if (files != null)
                            for (int i = 0; i < files.length; i++) {
                                if (files[i].isDirectory()) {
                                    deleteRecursive(files[i]);
                                } else {
                                    files[i].delete();
                                }
                            }
                        path.delete();
                    }


                    // The same index is removed from both lists, so later positions shift together
                    // and stay aligned. removeFolder also refreshes the grid.
                    folderFiles.remove(pos);
                    hideFolderAdapter.removeFolder(pos);
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    // The scan request covers the root folder, because the deleted folder no
                    // longer exists.
                    Uri contentUri = Uri.fromFile(fetchedFolders);
                    mediaScanIntent.setData(contentUri);
                    getApplicationContext().sendBroadcast(mediaScanIntent);
                    Toast.makeText(HideActivity.this, "folder deleted", Toast.LENGTH_SHORT).show();
                }
            });

            alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
    };

    /**
     * Runs the API call on a new thread. Failure and cancellation do nothing, so in those cases no
     * link is opened.
     */
    private void CallApiForBackDialog() {

        new Thread(new Runnable() {

            @Override
            public void run() {

                CallAPI.callGet("", "photovideo_splash/152/1", false, new CallAPI.ResultCallBack() {

                    @Override
                    public void onFailure(final int responseCode, final String strResponse) {
                    }

                    @Override
                    public void onSuccess(final int responseCode, final String strResponse) {

                        System.out.println("Response-" + strResponse);
                        System.out.println("Code-" + responseCode);

                        try {

                            JSONObject json = new JSONObject(strResponse);
                            JSONArray jArray = json.getJSONArray("data");
                            System.out.println("jArray APP--" + jArray);
                            // Each element overwrites account_link, so the last element's value
                            // wins. An empty array leaves its previous value.
                            for (int d = 0; d < jArray.length(); d++) {
                                JSONObject objJson =jArray.getJSONObject(d);
                                account_link = objJson.getString("account_link");
                                System.out.println("account link -" + account_link);
                            }
                            // moreApps runs only after the whole response parses; a JSONException
                            // skips it.
                            moreApps();
                        } catch (final JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancelled() {
                    }


                });
            }
        }).start();
    }

    private void moreApps() {
        // Opens account_link with ACTION_VIEW. If no installed app can handle it, a toast is shown
        // instead of the activity failing.
        Uri uri = Uri.parse(account_link);
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    private void gotoStore() {
        // A market: URI built from this app's own package name, so it points at this app's store
        // listing.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The page-change and slider callbacks below are required by the implemented interfaces and do
     * nothing.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onSliderClick(BaseSliderView slider) {

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called. Instead SplashActivity starts in a cleared task,
        // which also removes this activity.
        Intent i = new Intent(HideActivity.this, SplashActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }


    private void showAdMobFullAd() {
        // Builds a new interstitial on each call and shows it from onAdLoaded. If loading fails,
        // nothing is shown.
        mInterstitialAd = new InterstitialAd(HideActivity.this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                showInterstitial();
            }
        });
    }

    private void showInterstitial() {
        // The isLoaded check stops show from being called on an ad that is not ready.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
