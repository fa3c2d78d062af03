// Stand-in: obfuscated GraphML class; the first commit shows only its type, so it reads nothing.
package app.table.a;

public class h implements b.k.a.d.E {
}
