// Stand-in for the image load callback: told whether the image arrived.
package com.squareup.picasso;

public interface Callback {
    void onSuccess();

    void onError();
}
