/*
 * Rounds bitmap corners for Glide and gives Glide matching keys for it: the disk cache key, equals
 * and hashCode all draw on the same two fields, radius and corner type. Two instances with the
 * same radius and type therefore count as one transformation, and Glide can reuse a result cached
 * for either.
 */
package com.sylevel.pos.utils;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the corners of the loaded bitmap by a radius in px.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    /**
     * Prefixes the disk cache key and seeds hashCode, so this class's name is part of both.
     */
    private static final String ID = "com.sylevel.pos.utils.RoundedCornersTransformation";

    private final int mRadius;
    private final CornerType mCornerType;

    public RoundedCornersTransformation(int radius, CornerType cornerType) {
        mRadius = radius;
        mCornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // ALL is the only corner type, so every corner gets the same radius.
        return TransformationUtils.roundedCorners(pool, toTransform, mRadius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Example: radius 8 with ALL gives ID followed by "8ALL", since the enum adds its name to
        // the string, encoded as UTF-8.
        messageDigest.update((ID + mRadius + mCornerType).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so null is never equal.
        if (!(o instanceof RoundedCornersTransformation)) {
            return false;
        }
        RoundedCornersTransformation other = (RoundedCornersTransformation) o;
        return other.mRadius == mRadius && other.mCornerType == mCornerType;
    }

    @Override
    public int hashCode() {
        // Example: radius 8 and ALL (ordinal 0) give ID.hashCode() + 8000; equal instances share
        // radius and type, so their hashes match.
        return ID.hashCode() + mRadius * 1000 + mCornerType.ordinal();
    }

    public enum CornerType {
        ALL
    }
}
