/*
 * Stand-in for the R class of the MoXie data SDK (an outside SDK that no registry serves): only the
 * id the app uses, with the value it has in the app's own R.
 */
package com.moxie.client;

public final class R {

    public static final class id {
        public static final int text = com.selmenex.universityloan.R.id.text;
    }
}
