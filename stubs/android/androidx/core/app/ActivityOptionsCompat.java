// Stand-in for the support library's ActivityOptionsCompat: toBundle() is the options bundle, none for
// the plain form; ActivityOptionsCompatImpl wraps framework ActivityOptions.
package androidx.core.app;

import android.app.ActivityOptions;
import android.os.Bundle;

public class ActivityOptionsCompat {

    public Bundle toBundle() {
        return null;
    }

    public static class ActivityOptionsCompatImpl extends ActivityOptionsCompat {

        private final ActivityOptions options;

        public ActivityOptionsCompatImpl(ActivityOptions options) {
            this.options = options;
        }

        @Override
        public Bundle toBundle() {
            return options.toBundle();
        }
    }
}
