/*
 * Turns text into a QR code Bitmap with ZXing, and can paste a logo over its centre. createQRCode
 * encodes the text as UTF-8 at the highest error-correction level and copies the BitMatrix into
 * black and white ARGB pixels. It then passes the result to addLogo when a logo is given. Empty
 * input and any failure give null.
 */
package com.belnofen.top.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码工具类
 */
public class EncodingUtils {

    /**
     * 根据原始内容、二维码尺寸、logo生成带logo的二维码
     * @param content 原始内容
     * @param widthPix 二维码的宽
     * @param heightPix 二维码的高
     * @param logoBm logo
     * @return 带logo的二维码
     */
    public static Bitmap createQRCode(String content, int widthPix, int heightPix, Bitmap logoBm) {
        try {
            // Null or empty content returns null before any encoding work.
            if (content == null || "".equals(content)) {
                return null;
            }
            // 配置参数
            Map<EncodeHintType, Object> hst = new HashMap<>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H lets the code still scan when the centre is hidden by the logo.
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

            // 根据原始内容生成二维码图片，并设置二维码图片参数
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE,
                    widthPix, heightPix, hst);
            // Pixels are stored row by row. With width 200, module (5, 2) lands at index 2*200+5 =
            // 405.
            int[] pixels = new int[widthPix * heightPix];

            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {

                    if (matrix.get(x, y)) {
                        pixels[y * widthPix + x] = Color.BLACK;
                    } else {
                        pixels[y * widthPix + x] = Color.WHITE;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0,
                    widthPix, heightPix);

            // 添加logo
            if (logoBm != null) {
                return addLogo(bitmap, logoBm);
            }
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将logo添加到二维码图片上
     * @param src 二维码图片
     * @param logo 要添加的logo图片
     * @return 带logo的二维码图片
     */
    private static Bitmap addLogo(Bitmap src, Bitmap logo) {
        if (src == null) {
            return null;
        }
        if (logo == null) {
            return src;
        }
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        // A source with no area gives null, while a logo with no area leaves the QR code as it is.
        if (srcWidth == 0 || srcHeight == 0) {
            return null;
        }
        if (logoWidth == 0 || logoHeight == 0) {
            return src;
        }
        /** 设置logo的宽度，在二维码的20%以内 */
        float scaleFactor = srcWidth * 1.0f / 5f / logoWidth;
        Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(src, 0, 0, null);
            canvas.scale(scaleFactor, scaleFactor, srcWidth / 2, srcHeight / 2);
            // The logo is drawn at its unscaled centred offset after scaling about the bitmap
            // centre, and that keeps it centred. Its centre stays at srcWidth/2 and srcHeight/2
            // while its size shrinks.
            canvas.drawBitmap(logo, (srcWidth - logoWidth) / 2, (srcHeight - logoHeight) / 2, null);
            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();
        } catch (Exception e) {
            // If drawing fails, null is returned instead of a partly drawn bitmap.
            bitmap = null;
            e.getStackTrace();
        }
        return bitmap;
    }
}
