/*
 * Sets up app-wide state at start. It keeps the application context in a static field and installs
 * a default handler for uncaught exceptions that is given StartActivity. Then it starts ARouter
 * and hands it the route groups of every root listed in ROUTE_ROOTS. Routes are registered after
 * ARouter.init, and the interceptor service is looked up after that, so navigation sees both.
 */
package com.fennotix.shop.base;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fennotix.common.application.RootApplication;
import com.fennotix.shop.activity.StartActivity;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * The merchant app's application: sets up ARouter with the route tables of the app and of
 * ARouter itself.
 */
public class BaseApplication extends RootApplication {
    /** The route tables that arouter-compiler generates for the app, and ARouter's own. */
    private static final String[] ROUTE_ROOTS = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi"};

    /**
     * Set in onCreate, null before it runs, and read through getAppContext2.
     */
    private static Context appContext2;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext2 = getApplicationContext();
        // This handler is used by any thread that has no handler of its own, and it is installed
        // before ARouter starts.
        Thread.setDefaultUncaughtExceptionHandler(new BaseExceptionHandle(this, StartActivity.class));
        ARouter.init(this);
        registerRoutes();
        startInterceptorService();
    }

    public static Context getAppContext2() {
        return appContext2;
    }

    /**
     * ARouter looks its interceptor service up at init, before the tables are handed to it, and
     * every navigation goes through that service: it is looked up again once they are.
     */
    private void startInterceptorService() {
        try {
            Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
            afterInit.setAccessible(true);
            // afterInit is static, hence the null target. A missing class or method surfaces at
            // start as an IllegalStateException.
            afterInit.invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** ARouter finds its tables by scanning the installed dex files; here they are handed to it. */
    private void registerRoutes() {
        for (String root : ROUTE_ROOTS) {
            try {
                // Each root fills a map from group name to group class, and every group class is
                // then instantiated and added to ARouter.
                Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
                ((IRouteRoot) Class.forName(root).newInstance()).loadInto(groups);
                for (Class<? extends IRouteGroup> group : groups.values()) {
                    ARouter.getInstance().addRouteGroup(group.newInstance());
                }
            } catch (ClassNotFoundException e) {
                // no routes in this build
            } catch (Exception e) {
                // Any other failure, such as a group that cannot be instantiated, stops the app's
                // start with an IllegalStateException.
                throw new IllegalStateException(e);
            }
        }
    }
}
