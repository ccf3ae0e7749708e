// Stand-in for the support library's ActivityOptionsCompat: a() is the options bundle, none for
// the plain form; a_2 wraps framework ActivityOptions.
package b.h.e;

import android.app.ActivityOptions;
import android.os.Bundle;

public class b_2 {

    public Bundle a() {
        return null;
    }

    public static class a_2 extends b_2 {

        private final ActivityOptions options;

        public a_2(ActivityOptions options) {
            this.options = options;
        }

        @Override
        public Bundle a() {
            return options.toBundle();
        }
    }
}
