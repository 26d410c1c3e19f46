/*
 * Glide request listener base that answers load failures by returning false, so Glide goes on with
 * its usual error handling; subclasses supply the ready callback.
 */
package app.camera.request;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public abstract class FailingRequestListener<T> implements RequestListener<T> {

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<T> target, boolean isFirstResource) {
        return false;
    }


}
