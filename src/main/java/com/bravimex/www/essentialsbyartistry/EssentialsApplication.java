/*
 * Sets up Paper storage and PRDownloader once per process, with the application context, before
 * any screen runs.
 */
package com.bravimex.www.essentialsbyartistry;

import android.app.Application;

import com.downloader.PRDownloader;

import io.paperdb.Paper;

public final class EssentialsApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Paper.init(this);
        PRDownloader.initialize(this);
    }
}
