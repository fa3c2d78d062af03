// Stand-in for a lookup key type of the outside GraphML framework (b.k.a); no members are called.
package b.k.a;

public interface ad {
}
