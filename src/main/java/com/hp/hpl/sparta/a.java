/*
 * Builds a document tree from parse callbacks, keeping the currently open node in c. A start event
 * b(e_2) attaches the node to the document d when nothing is open, otherwise to c, and then makes
 * it current. An end event a(e_2) replaces c with c.d().
 */
package com.hp.hpl.sparta;

/** 
 * Builds a node tree from the parse events it receives.
 * Calling <i>c</i> on this object returns the built result.
 *
 */
class a implements d, k {

    public a() {
        this((l) null);
    }

    public a(l location) {
        d = new c();
        e = null;
        c = null;
    }

    public void a() {}

    public void a(m source) {
        e = source;
        d.a(e.toString());
    }

    public void a(e_2 node) {
        c = c.d();
    }

    public void b(e_2 node) {
        if (c == null)
            d.b(node);
        else
            c.b(node);
        c = node;
    }

    public void a(char[] ch, int start, int length) {
        // Requires an open node; consecutive character runs are merged into a trailing q child
        // instead of creating new ones.
        if (c.j() instanceof q)
            ((q) c.j()).a(ch, start, length);
        else {
            c.c(
                new q(
                    new String(ch, start, length)
                    )
                );
        }
    }

    public void b() {}

    public c c() {
        return d;
    }

    public String toString() {
        String s = null;

        if (e != null)
           s = "BuildDoc: " + e.toString();

        return s;
    }

    private e_2 c;
    private m e;
    private final c d;
}
