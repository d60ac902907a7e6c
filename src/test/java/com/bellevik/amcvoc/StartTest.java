package com.bellevik.amcvoc;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bellevik.amcvoc.ui.home.HomeFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestBase {
    @Test
    public void startsOnHomeWithGuestHeaderAndDrawerOpensAndCloses() {
        assertTrue(screen() instanceof HomeFragment);
        openDrawer();
        DrawerLayout drawer = view(R.id.drawer_layout);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals("Guest", text(R.id.tv_nav_name));
        activity.onBackPressed();
        settle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(screen() instanceof HomeFragment);
    }
}
