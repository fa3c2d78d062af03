// Stand-in for the resource handler of the outside GraphML framework (b.k.a), the base handler's
// default choice; it reads no resources.
package b.k.a.d;

public class w {
}
