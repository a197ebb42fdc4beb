/*
 * Starts Umeng social shares from an activity: a share board limited to five platforms for a web
 * page, a direct share of a bitmap to one chosen platform, a web page share with the app logo as
 * thumbnail, and a WeChat mini-program share. Each method builds a UM media object (UMWeb, UMImage
 * or UMMin), sets its title, description or thumbnail, and hands it to a new ShareAction that
 * either opens the board or shares at once.
 */
package com.belnofen.top.util;

import android.graphics.Bitmap;
import android.util.Log;

import com.belnofen.top.R;
import com.belnofen.top.base.BaseActivity;
import com.belnofen.top.base.TopBaseActivity;
import com.belnofen.top.entity.DefaultContentBean;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class UMShareTools {


    static ShareBoardlistener shareBoardListener = new ShareBoardlistener() {

        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {

        }
    };

    /**
     * title分享标题
     * url中不含http时，自动加上http://,
     * 如果是https://(安全网页)就需要自己加
     */
    public static void openShare(BaseActivity mContext, String title, UMShareListener umShareListener, String url,
                                 String imgUrl, String des) {
        Log.e("ddd", "openShare: " + url);
        UMImage image = new UMImage(mContext, imgUrl);//网络连接
        //字符串微网页
        UMWeb web;
        if (url.indexOf("http") == -1) {
            web = new UMWeb("http://" + url);
        } else {
            web = new UMWeb(url);
        }
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(des);//描述

        // The board is limited to these five platforms, and umShareListener answers the share
        // made from it.
        new ShareAction(mContext).withMedia(web).setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener)//回调监听器
                .open();

    }

    /**
     * 直接分享
     * 等同于openShare只是少了图标的选择步骤
     */
    public static void directlyShare(TopBaseActivity mContext, SHARE_MEDIA share_media, UMShareListener umShareListener,
                                     Bitmap bitmap) {
        // The bitmap itself is shared, with a thumbnail made from it by BitmapTool attached, and
        // SCALE compression is set on the shared image.
        UMImage image = new UMImage(mContext, bitmap);
        Bitmap thumb = BitmapTool.Companion.creatThumbnail(mContext, bitmap);
        UMImage thumImg = new UMImage(mContext, thumb);
        image.setThumb(thumImg);
        image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩

        // No board is shown: setPlatform sends the image straight to share_media along with the
        // text "onetop".
        new ShareAction(mContext).setPlatform(share_media).withText("onetop").withMedia(image).share();

    }

    //分享网页信息
    public static void shareWeb(BaseActivity baseActivity, String url, String title, String content) {
        // The thumbnail is the app's home_logo1 mipmap resource, and the url is used as given,
        // without the http prefix that openShare adds.
        UMImage thum = new UMImage(baseActivity, R.mipmap.home_logo1);

        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setThumb(thum);  //缩略图
        web.setDescription(content);//描述
        new ShareAction(baseActivity)
                .withMedia(web)
                .share();
    }

    //分享小程序
    //path：小程序页面路径  userName：小程序原始id
    public static void shareMini(BaseActivity baseActivity, DefaultContentBean model,
                                 int thumbImage, String path, String userName, UMShareListener listener) {
        // model supplies the url, title and description, and the share goes to WeChat only, with
        // listener as its callback.
        UMMin umMin = new UMMin(model.getUrl());

        UMImage umImage = new UMImage(baseActivity, thumbImage);//压缩图
        umMin.setThumb(umImage);
        umMin.setTitle(model.getTitle());
        umMin.setDescription(model.getText());

        umMin.setPath(path);
        umMin.setUserName(userName);
        new ShareAction(baseActivity)
                .withMedia(umMin)
                .setPlatform(SHARE_MEDIA.WEIXIN).setCallback(listener)
                .share();
    }
}
