/*
 * Keeps values on the Application object for the whole app: a code, a secret, a token and a list
 * of captured Item objects. Callers change them through the setters and addCapture, and reset
 * clears the code and the captures. Static helpers, usable without an instance, delete the app's
 * cache directory depth-first and read boolean flags from the manifest's application meta-data.
 * When one of those reads fails, a show_error flag decides whether the failure is also shown in a
 * tester dialog.
 */
package com.jalravik.mph_bio_sdk.android.sdk.example.sample_app.Utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui2.DialogHelper;

import ui.Item;

public class GlobalVariables extends Application {
    private static final String TAG = GlobalVariables.class.getSimpleName();

    private boolean loaded = false;
    private String code = "";
    private String secret = "";

    private String token;
    /**
     * Starts empty with room for three items; the list grows if more are added.
     */
    private List<Item> captures = new ArrayList<>(3);

    /**
     * The cache directory itself is removed along with its contents, because deleteRecursive
     * deletes the root it is given last. Any exception is printed and swallowed, and the boolean
     * result is not checked.
     */
    public static void clearCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteRecursive(dir);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes children depth-first and the directory last, because File.delete fails on a
     * non-empty directory. The first child that cannot be deleted stops the walk with false and
     * leaves the rest in place. A null argument, or a path that is neither a directory nor a file
     * (such as one that does not exist), also yields false.
     */
    public static boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory == null)
            return false;
        if (fileOrDirectory.isDirectory()) {
            // list() returns null when the directory cannot be read. children.length then throws
            // NullPointerException, which clearCache catches and prints.
            String[] children = fileOrDirectory.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursive(new File(fileOrDirectory, children[i]));
                if (!success) {
                    return false;
                }
            }
            return fileOrDirectory.delete();
        } else if (fileOrDirectory != null && fileOrDirectory.isFile())
            return fileOrDirectory.delete();
        else
            return false;
    }

    public static Boolean getMetaDataBoolean(Context context, String metaKey) {
        Bundle bundle;
        String TAG = GlobalVariables.class.getSimpleName();
        try {
            // GET_META_DATA is needed for metaData to be filled. When the app declares no
            // meta-data, metaData is null, getBoolean throws, and the catch turns that into false.
            // A missing key just returns getBoolean's default, false, with no exception. The
            // nested show_error lookup repeats this call, so a failure that affects every key
            // makes it return false and no dialog is shown.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            bundle = appInfo.metaData;
            return bundle.getBoolean(metaKey);
        } catch (Exception e) {
            // The flag itself is not looked up again, so an unreadable meta-data block cannot recurse endlessly
            if (!"show_error".equals(metaKey) && GlobalVariables.getMetaDataBoolean(context, "show_error")) {
                // The cast requires context to be an Activity whenever show_error is true.
                // Otherwise a ClassCastException escapes from inside this catch block.
                DialogHelper.showTesterErrorDialog("Localización del error: " + TAG + " \n Error: " + e.getMessage() + " \n Traza: " + Arrays.toString(e.getStackTrace()), (Activity) context);
            }
            Log.e(TAG, "Unable to load meta-data: " + e.getMessage());
        }
        return false;
    }

    /**
     * Token and secret are left as they are, and captures keeps the same list object.
     */
    public void reset() {
        this.captures.clear();
        this.code = "";
    }

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }

    public String getSecret() {
        return secret;
    }

    /**
     * Returns the stored list itself, so changes made by the caller change the captures held here.
     */
    public List<Item> getCaptures() {
        return captures;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setSecret(String secret) {
        this.secret = secret;

    }

    public void addCapture(Item item) {
        this.captures.add(item);
    }

}
