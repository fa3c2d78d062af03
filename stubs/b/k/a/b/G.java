// Stand-in for the graph serializer type of the outside GraphML framework (b.k.a); no members are called.
package b.k.a.b;

public interface G {
}
