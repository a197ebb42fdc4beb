/*
 * Thin wrappers around Glide that load a model (URL, resource or file) into an ImageView. They
 * differ only in placeholder or error image and in the transform applied, either
 * GlideCircleTransform or GlideRoundTransform. Each call starts a new Glide request bound to the
 * given Context.
 */
package com.belnofen.top.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.belnofen.top.R;

/**
 * 图片加载工具
 */
public class GlideUtil {


    /**加载默认图片，属于普通加载*/
    public static void loadImage(Context mContext, Object model, ImageView iv_portrait){
        Glide.with(mContext).load(model).into(iv_portrait);
    }

    /**加载默认图片，属于普通加载*/
    public static void loadImage(Context mContext, Object model, ImageView iv_portrait,boolean avatar){

        // The avatar flag only chooses the placeholder: the default portrait for avatars, and the
        // collection image otherwise.
        if(avatar){
            Glide.with(mContext).load(model).placeholder(R.mipmap.mine_defualt_img).into(iv_portrait);
        }else{
            Glide.with(mContext).load(model).placeholder(R.mipmap.my_collection_default).into(iv_portrait);
        }

    }

    /** 加载默认圆形图片，属于自定义加载*/
    public static void loadcircularImage(Context context, Object model, ImageView iv_photo,boolean avatar){

        if(avatar){
            // The avatar path sets a placeholder and keeps Glide's default caching.
            Glide.with(context).load(model).transform(new BitmapTransformation[]{new GlideCircleTransform(context)}).placeholder(R.mipmap.mine_defualt_img).into(iv_photo);
        }else{
            // The non-avatar path has no placeholder. It cross-fades in, caches the original
            // source data on disk, and shows the collection image only when loading fails.
            Glide.with(context).load(model).crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.mipmap.my_collection_default)
                    .transform(new BitmapTransformation[]{new GlideCircleTransform(context)}).into(iv_photo);

        }
    }


    /** 加载默认圆角图片，属于自定义加载*/
    public static void loadFilletImage(Context context, Object model, ImageView iv_photo){

        Glide.with(context).load(model).transform(new BitmapTransformation[]{new GlideRoundTransform(context)}).into(iv_photo);
    }

    /** 加载圆角图片，属于自定义加载*/
    public static void loadRoundAngleImage(Context context, Object model, ImageView iv_photo){

        // Passes 20 to GlideRoundTransform, while loadFilletImage uses the one-argument
        // constructor.
        Glide.with(context).load(model).transform(new BitmapTransformation[]{new GlideRoundTransform(context,20)}).into(iv_photo);
    }


}
