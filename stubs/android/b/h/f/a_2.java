// Stand-in for the support library's ContextCompat: a(...) starts an activity with options.
package b.h.f;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class a_2 {

    public static void a(Context context, Intent intent, Bundle options) {
        context.startActivity(intent, options);
    }
}
