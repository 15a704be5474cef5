/*
 * Runs once per process before any screen starts and wires shared services in an order the later
 * steps depend on. The context holder comes first, then the image pipeline, the network and
 * download clients, and finally the page router.
 */
package com.ralvalor.anchortool;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.liulishuo.filedownloader.FileDownloader;
import com.ralvalor.anchortool.navigation.AppRouter;
import com.ralvalor.basic.presenter.PagePresenter;
import com.teltaria.framework.common.AppContext;
import com.teltaria.framework.net.NetCallback;
import com.teltaria.framework.net.RetrofitClient;
import com.teltaria.framework.service.ServiceProvider;

/**
 * Sets up what the screens expect before any of them runs: the application context holder (the
 * preferences, AppConfig and the cookie store read it), Fresco (Java pipeline), the HTTP client and
 * the download manager, and the router that the screens reach as PagePresenter. The ObjectBox stores
 * open on first use.
 */
public class AnchorToolApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Comes first because the steps after it, and the stores they open, read the context from
        // this holder.
        AppContext.setContext(this);
        // Buffer memory chunks go together with the disabled native code, so the pipeline needs no
        // native memory.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true)
                .build(), null, false);
        // Loads RetrofitClient on the main thread (its log handler takes this thread's looper),
        // after AppConfig can read the stored debug mode.
        RetrofitClient.createService(NetCallback.class);
        // Prepares the download manager with the application context, so later downloads need no
        // further setup.
        FileDownloader.setup(this);
        AppRouter router = new AppRouter();
        // The router is made available as PagePresenter before initialize runs, so every lookup
        // gets this same instance.
        ServiceProvider.register(PagePresenter.class, router);
        router.initialize();
    }
}
