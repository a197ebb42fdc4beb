/* Stand-in for UMeng Share (com.umeng.socialize, not served by any registry): only the members the app calls. */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

/**
 * No share client exists here: a share is recorded in {@link #RECORDS} and reported to the callback as
 * started and done. open() is the share board, a dialog listing the display platforms.
 */
public class ShareAction {
    /** What was shared, in order. */
    public static final List<Record> RECORDS = new ArrayList<>();

    public static class Record {
        public final SHARE_MEDIA platform;
        public final String text, title, url;
        /** Kind of the image or web thumbnail: "url", "bitmap", "res", or null. */
        public final String imageKind;

        Record(SHARE_MEDIA platform, String text, String title, String url, String imageKind) {
            this.platform = platform;
            this.text = text;
            this.title = title;
            this.url = url;
            this.imageKind = imageKind;
        }
    }

    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private SHARE_MEDIA[] mDisplayList = new SHARE_MEDIA[0];
    private UMShareListener mListener;
    private String mText;
    private UMWeb mWeb;
    private UMImage mImage;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    /** Also takes a UMMin, which is a UMWeb here. */
    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        mImage = image;
        return this;
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        mDisplayList = platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void share() {
        if (mPlatform == null) return;
        UMImage image = mImage != null ? mImage : mWeb != null ? mWeb.thumb : null;
        RECORDS.add(new Record(mPlatform, mText, mWeb != null ? mWeb.title : null, mWeb != null ? mWeb.url : null,
                image != null ? image.kind : null));
        if (mListener != null) {
            mListener.onStart(mPlatform);
            mListener.onResult(mPlatform);
        }
    }

    public void open() {
        String[] names = new String[mDisplayList.length];
        for (int i = 0; i < names.length; i++) names[i] = mDisplayList[i].name();
        new AlertDialog.Builder(mActivity).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setPlatform(mDisplayList[which]).share();
            }
        }).show();
    }
}
