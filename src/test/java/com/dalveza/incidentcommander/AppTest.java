package com.dalveza.incidentcommander;

import org.junit.After;
import org.junit.BeforeClass;

import sitehost.SiteHost;

/** What the tests of the running app share: the server stand-in is up, and after each test the app's background work stops. */
abstract class AppTest {

    @BeforeClass
    public static void server() throws Exception {
        SiteHost.start();
    }

    @After
    public void appEnds() {
        AppHost.end();
    }
}
