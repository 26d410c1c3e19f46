// Stand-in for the analytics client library's measurement-service interface (its code is not available
// here); its name is the interface token the proxy c_2 writes.
package c.h.b.b.d.d;

public interface a_2 {
}
