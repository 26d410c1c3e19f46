package app.camera.request;

import c.d.a.c.b.A;
import c.d.a.g.a.h;
import c.d.a.g.g;

public class FailingRequestListener<T> implements g<T> {

    @Override
    public boolean a(A e, Object model, h<T> target, boolean isFirstResource) {
        // Returning false from this failure callback leaves the failure to the request's default
        // handling.
        return false;
    }


}
