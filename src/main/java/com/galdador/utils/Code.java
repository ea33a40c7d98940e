/*
 * Makes a four-symbol check code and draws it on a 120×48 bitmap. One shared instance keeps the
 * last code drawn, so a form can compare the user's input with getCode() later. Each getBitmap()
 * call replaces the code, so getCode() answers for the most recent picture only, and gives ""
 * before the first draw.
 */
package com.galdador.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/** Picture check code for the register form: getBitmap() draws a new code, getCode() gives it. */
public class Code {

    private static final char[] CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();
    private static final int WIDTH = 120;
    private static final int HEIGHT = 48;
    private static final int LENGTH = 4;

    private static Code instance;

    private final Random random = new Random();
    private String code = "";

    public static synchronized Code getInstance() {
        if (instance == null) {
            instance = new Code();
        }
        return instance;
    }

    public Bitmap getBitmap() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < LENGTH; i++) {
            sb.append(CHARS[random.nextInt(CHARS.length)]);
        }
        code = sb.toString();

        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(0xEE, 0xEE, 0xEE));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(HEIGHT * 0.6f);
        paint.setFakeBoldText(true);
        for (int i = 0; i < LENGTH; i++) {
            paint.setColor(Color.rgb(random.nextInt(150), random.nextInt(150), random.nextInt(150)));
            // Left edges 10, 37, 64 and 91 keep all four symbols inside the 120-pixel width; the
            // 28.8-pixel text sits on a baseline at 33.6.
            canvas.drawText(String.valueOf(code.charAt(i)), 10 + i * 27, HEIGHT * 0.7f, paint);
        }
        return bitmap;
    }

    public String getCode() {
        return code;
    }
}
