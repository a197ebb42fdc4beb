/*
 * Dialog that inflates a feedback layout whose label offers an account text to copy and whose
 * third item saves a bundled image to external storage and the gallery. ButterKnife.bind hands the
 * inflated root to ShareDialog_ViewBinding, which fills the label field and routes clicks on all
 * three views to clcc. clcc acts by view id and then dismisses the dialog whichever view was
 * clicked. setUiBeforShow fills the label, so the binding must already have run.
 */
package com.belnofen.top.util.dialog;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnofen.top.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class ShareDialog extends BaseDialog<ShareDialog> {
    @BindView(R.id.feed_back_dialog_title2) TextView feed_back_dialog_title2;
    private File file;

    public ShareDialog(Context context) {
        super(context);
    }

    public ShareDialog(Context context, boolean cancelable) {
        super(context, cancelable);
    }

    @Override
    public View onCreateView() {
        widthScale(0.7f);
        View inflate = View.inflate(mContext, R.layout.feedback_dialog, null);
        // Binding against the inflated root resolves feed_back_dialog_title2, which setUiBeforShow
        // dereferences, and attaches the click listeners.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @OnClick({R.id.feedback_close, R.id.feed_back_dialog_title2, R.id.feed_back_dialog_title3})
    void clcc(View v) {
        switch (v.getId()) {
            case R.id.feedback_close:
                break;
            case R.id.feed_back_dialog_title2:
                ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // "1" is only the clip's label; the pasted text is the account string shown bold
                // in the title.
                ClipData clipData = ClipData.newPlainText("1","DEMOACCOUNT");
                clipboardManager.setPrimaryClip(clipData);
                break;
            case R.id.feed_back_dialog_title3:
                Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.invite_friend_code);
                saveBitmap(bmp);
                break;
            default:
                break;
        }
        // Runs for every id, so each click closes the dialog after its action.
        dismiss();
    }

    /**
     * Writes bmp as PNG to one fixed path under external storage, replacing any earlier copy, and
     * keeps that path in file. A failed write is only printed; the media store insert and the scan
     * broadcast still run with the same path.
     */
    public void saveBitmap(Bitmap bmp) {
        File appDir = new File(Environment.getExternalStorageDirectory(), "zxing_image");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = "zxing_image.png";
        file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // PNG is lossless, so the quality argument 100 does not change the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // insertImage adds its own media store entry titled with the file name and throws
            // FileNotFoundException when the file is missing.
            MediaStore.Images.Media.insertImage(mContext.getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    @SuppressLint("NewApi")
    @Override
    public void setUiBeforShow() {
        // The suppression covers Html.FROM_HTML_MODE_LEGACY, which exists only from API 24; the
        // account string is shown bold in blue.
        feed_back_dialog_title2.setText(Html.fromHtml("保存二维码，打开微信扫一扫或微信公众号\n<font color='#2784FC'><b>DEMOACCOUNT 点击复制</b></font>", Html.FROM_HTML_MODE_LEGACY));
    }
}
