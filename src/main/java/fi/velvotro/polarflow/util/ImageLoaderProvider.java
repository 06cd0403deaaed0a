package fi.velvotro.polarflow.util;

import app.image.ImageLoader;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * Entry point that hands the application's image loader to static helpers (ProfileImageUtils),
 * which cannot take it injected.
 */
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface ImageLoaderProvider {
    ImageLoader getImageLoader();
}
