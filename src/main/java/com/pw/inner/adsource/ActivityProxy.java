/*
 * Lets a subclass receive the callbacks of a host Activity it holds, covering lifecycle, dialogs,
 * menus, panels, keys, touch and window focus. onCreate is the only abstract method, so a subclass
 * must implement it and may override any of the others it needs. Every other method does nothing
 * or returns a neutral value: null for object and Boolean results, false for onSearchRequested.
 * The held Activity is set by the constructor and can be swapped later through setActivity, so a
 * single proxy can be moved to another host.
 */
package com.pw.inner.adsource;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

public abstract class ActivityProxy {
    /**
     * The host Activity, available to subclasses; it is whatever was last passed to the
     * constructor or setActivity, and it may be null if null was passed.
     */
    protected Activity activity;

    protected ActivityProxy(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Replaces the host without re-running onCreate; any state a subclass built from the old
     * Activity stays as it was.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returning null means this proxy supplies no dialog for the id.
     */
    public Dialog onCreateDialog(int id) {
        return null;
    }

    public Dialog onCreateDialog(int id, Bundle args) {
        return null;
    }

    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return null;
    }

    public void onPrepareDialog(int id, Dialog dialog) {
    }

    /**
     * Has a different name from the two-argument onPrepareDialog, so it is a separate method and
     * not an overload of it.
     */
    public void onPrepareDialogWithBundle(int id, Dialog dialog, Bundle args) {
    }

    /**
     * The one method every subclass has to provide; it gets the same Bundle passed to the host's
     * creation step.
     */
    public abstract void onCreate(Bundle bundle);

    public void onChildTitleChanged(Activity childActivity, CharSequence title) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo info) {
    }

    public void onCreateOptionsMenu(Menu menu) {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onResume() {
    }

    public void onTitleChanged(CharSequence title, int color) {
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }

    /**
     * Returns null, so a subclass that keeps no views of its own finds nothing by id.
     */
    public View findViewById(int id) {
        return null;
    }

    /**
     * Boolean results from here on are boxed and default to null, so a null result stays distinct
     * from an explicit true or false.
     */
    public Boolean onKeyDown(int keyCode, KeyEvent event) {
        return null;
    }

    public Boolean onKeyUp(int keyCode, KeyEvent event) {
        return null;
    }

    public Boolean onMenuOpened(int featureId, Menu menu) {
        return null;
    }

    public void onPanelClosed(int featureId, Menu menu) {
    }

    public Boolean onCreateThumbnail(Bitmap outBitmap, Canvas canvas) {
        return null;
    }

    public Boolean onNavigateUp() {
        return null;
    }

    public Boolean onContextItemSelected(MenuItem item) {
        return null;
    }

    public Boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return null;
    }

    public Boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        return null;
    }

    public Boolean onPreparePanel(int featureId, View view, Menu menu) {
        return null;
    }

    public Boolean onTrackballEvent(MotionEvent event) {
        return null;
    }

    public Boolean onTouchEvent(MotionEvent event) {
        return null;
    }

    public Boolean onCreatePanelMenu(int featureId, Menu menu) {
        return null;
    }

    public Boolean onMenuItemSelected(int featureId, MenuItem item) {
        return null;
    }

    public Boolean onOptionsItemSelected(MenuItem item) {
        return null;
    }

    public Boolean onPrepareOptionsMenu(Menu menu) {
        return null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onContentChanged() {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    public void onOptionsMenuClosed(Menu menu) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onUserLeaveHint() {
    }

    public Boolean onPrepareOptionsPanel(Menu menu) {
        return null;
    }

    public CharSequence getTitle() {
        return null;
    }

    /**
     * Unlike the other post-lifecycle hooks here, this one takes a Bundle argument.
     */
    public void onPostResume(Bundle savedInstanceState) {
    }

    public void onDetachedFromWindow() {
    }

    public void onLowMemory() {
    }

    public void onPause() {
    }

    public void onPostCreate(Bundle savedInstanceState) {
    }

    public void onRestart() {
    }

    public void onStop() {
    }

    public void onAttachedToWindow() {
    }

    /**
     * Unlike the other boolean-style hooks, this returns a primitive false and can never be null.
     */
    public boolean onSearchRequested() {
        return false;
    }

    /**
     * Returns null, meaning no object is kept across the host being recreated.
     */
    public Object onRetainState() {
        return null;
    }

    public void onUserInteraction() {
    }

    public void onBackPressed() {
    }

    public void onEnterAnimationComplete() {
    }
}
