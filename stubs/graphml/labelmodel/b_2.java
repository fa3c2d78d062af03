// Stand-in: obfuscated GraphML class; the first commit shows only its type, so it declares nothing.
package graphml.labelmodel;

interface b_2 {
}
