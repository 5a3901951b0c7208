/*
 * Checks the display board end to end. A search for court 7 is typed before the first fetch is
 * answered, the board lists four courts with their sessions, and tapping a cell opens court 1's
 * list of items. Last, an empty refresh must leave the board's cells in place. The fetch holding
 * and refresh checks come from CourtScreensTest.
 */
package com.solteto.dhcba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.solteto.dhcba.Activity.CourtNoStatus;
import com.solteto.dhcba.Activity.DisplayBoard;

import org.junit.Test;

public class DisplayBoardTest extends AppTest {

    @Test
    public void boardListsCourtsAndTapShowsThatCourtsItems() {
        // The search for 7 is entered before the fetch is answered, yet the grid still holds all
        // four courts, with court 7 at position 2.
        DisplayBoard board = CourtScreensTest.beforeFetching(DisplayBoard.class, null, screen -> DrawerScreensTest.search(screen, "7"));
        GridView grid = board.findViewById(R.id.displayGridView);
        assertTrue(idleUntil(() -> grid.getAdapter() != null, 5000));
        assertEquals(4, grid.getAdapter().getCount());
        assertEquals("7", text(grid, 2, R.id.textView_Court));
        assertEquals("Not in Session", text(grid, 2, R.id.textView_Session));
        assertEquals("Item 14 HEARING", text(grid, 0, R.id.textView_Session));

        // Tapping the first cell starts the court screen for court 1. Its third item, 14 with
        // HEARING, matches the cell's Item 14 HEARING.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent next = shadowOf(board).getNextStartedActivity();
        CourtNoStatus court = open(CourtNoStatus.class, next);
        ListView list = court.findViewById(R.id.listView);
        assertTrue(idleUntil(() -> list.getAdapter() != null, 5000));
        assertEquals("Court No. 1", ((TextView) court.findViewById(R.id.textView_CourtNum)).getText().toString());
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("14", text(list, 2, R.id.textView_ItemName));
        assertEquals("HEARING", text(list, 2, R.id.textView_ResultValue));
        // The grid is still that of the board, which is held on to while the court screen was
        // open.
        assertTrue(CourtScreensTest.keepsRowsWhileRefreshing(grid, "/displayboard", "{\"Display_Board\":[]}"));
    }
}
