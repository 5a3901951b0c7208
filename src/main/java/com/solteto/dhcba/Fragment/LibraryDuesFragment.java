/*
 * Reuses the membership dues screen for library dues by swapping its URL and label.
 */
package com.solteto.dhcba.Fragment;

import com.solteto.dhcba.Class.Constants;

public class LibraryDuesFragment extends MembershipDuesFragment {

    /**
     * Runs after the parent's field initializers, so these values win.
     */
    public LibraryDuesFragment() {
        duesUrl = Constants.libraryDuesUrl;
        duesLabel = "Library Dues";
    }
}
