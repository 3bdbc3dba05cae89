package com.fennotix.testing;

/**
 * Screens that inflate their layout through data binding need android.databinding.DataBinderMapper,
 * which joins the build once every binding class it maps compiles (README); until then their
 * tests are skipped.
 */
public final class DataBinding {
    private DataBinding() {
    }

    public static boolean inBuild() {
        try {
            Class.forName("android.databinding.DataBinderMapper");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
