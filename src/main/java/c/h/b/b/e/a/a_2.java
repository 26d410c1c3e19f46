/*
 * Holds one g instance, fixed at construction, in the final field a.
 */
package c.h.b.b.e.a;

import c.h.b.b.d.d.g;

public class a_2 {

    public final g a;

    public a_2(g remote) {
        this.a = remote;
    }
}
