/*
 * Checks under Robolectric that rows written through the ICRDb DAOs can be read back through their
 * query methods. A single test builds on itself. It writes a staff record and phone, runs the
 * supplier write sequence twice, and adds two teams with a priority, a login and a queued photo.
 * It then asserts counts, field values and ordering. Staff id 7 links the staff phone, the team
 * priority and the member lookup, so the order of these steps matters.
 */
package com.dalveza.incidentcommander.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Contact;
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Login;
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Num;
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.StaffResponse;
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.SuppliersResponse;
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Team;
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.TeamPriority;
import com.dalveza.incidentcommander.database.dao.SuppliersDao;
import com.dalveza.incidentcommander.database.dao.TeamsDao;
import com.dalveza.incidentcommander.database.pojo.IcbPhotoQueue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Robolectric provides the Android classes the database uses, such as Cursor and the application
 * context, so the test runs on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class ICRDbTest {
  private ICRDb db;

  @Before
  public void open() {
    db = ICRDb.Companion.getICRDb(RuntimeEnvironment.getApplication());
  }

  @After
  public void close() {
    // JUnit runs @After even when a test fails, so after each test the database is closed and only
    // then destroyDataBase is called.
    db.close();
    ICRDb.Companion.destroyDataBase();
  }

  @Test
  public void downloadedContactsTeamsAndQueueRowsReadBack() {
    // Staff number written by the staff download; the suppliers download must leave it alone.
    StaffResponse staff = new StaffResponse("jo@example.org", 7, "Byrne", "Jo", Collections.<Num>emptyList(), "Sub Officer");
    db.staffDao().insertStaffRecord(Collections.singletonList(staff));
    Num staffPhone = new Num(0, "0871111111", 1, 0, 0, 7);
    db.staffDao().insertStaffPhoneRecord(staffPhone);
    assertEquals("Byrne Jo", db.staffDao().getStaffName(7));

    // Suppliers, as SuppliersSaveFunction stores them.
    SuppliersDao suppliers = db.suppliersDao();
    SuppliersResponse crane = new SuppliersResponse();
    crane.setId(21);
    crane.setName("Crane Hire");
    crane.setLocation("Athlone");
    SuppliersResponse fuel = new SuppliersResponse();
    fuel.setId(20);
    fuel.setName("Fuel Depot");
    fuel.setLocation("Mullingar");
    // The delete-then-insert sequence runs twice, like a repeated download. The counts asserted
    // below (two suppliers, one contact, one phone per id) show that the second round replaced
    // rows rather than adding to them.
    for (int round = 0; round < 2; round++) {
      suppliers.deleteSupplierContactRecord();
      suppliers.insertSuppliersRecord(Arrays.asList(crane, fuel));
      suppliers.deletePhoneRecord();
      crane.setNumContacts(1);
      suppliers.insertSupplierResponse(crane);
      Contact contact = new Contact();
      contact.setId(301);
      contact.setName("Pat Kelly");
      contact.setMobile("0862222222");
      contact.setSupplierId(crane.getId());
      suppliers.insertSuppliersContactRecord(contact);
      Num contactPhone = new Num();
      contactPhone.setDial("0862222222");
      contactPhone.setSupplierContactId(contact.getId());
      suppliers.insertPhoneRecord(contactPhone);
    }

    List<SuppliersResponse> all = suppliers.getAllSupplierInfo();
    assertEquals(2, all.size());
    // Crane Hire was inserted first, yet Fuel Depot (id 20) is expected ahead of it, so this
    // relies on the DAO query's ordering, not insertion order.
    assertEquals("Fuel Depot", all.get(0).getName());
    assertEquals("Crane Hire", all.get(1).getName());
    assertEquals("Athlone", all.get(1).getLocation());
    assertEquals(Integer.valueOf(1), all.get(1).getNumContacts());

    // Contacts are looked up by supplier id: 21 has the one contact from the loop, and 20 gives an
    // empty list rather than null.
    List<SuppliersResponse> members = suppliers.getSupplierContactsMembers(21);
    assertEquals(1, members.size());
    assertEquals(301, members.get(0).getId());
    assertEquals("Pat Kelly", members.get(0).getName());
    assertTrue(suppliers.getSupplierContactsMembers(20).isEmpty());

    List<Num> contactNumbers = db.contactsDao().getPhoneNumbers(301);
    assertEquals(1, contactNumbers.size());
    assertEquals("0862222222", contactNumbers.get(0).getDial());
    // The same lookup serves a staff id. The staff phone was stored before both deletePhoneRecord
    // calls, so a count of one means those deletes left it in place.
    List<Num> staffNumbers = db.contactsDao().getPhoneNumbers(7);
    assertEquals(1, staffNumbers.size());
    assertEquals("0871111111", staffNumbers.get(0).getDial());

    // Teams, as DMAsyncImpl.teams and TeamsMapper store them.
    TeamsDao teams = db.teamsDao();
    teams.deleteTeamRecord();
    teams.insertTeamsRecord(new Team(5, "Water Rescue"));
    teams.insertTeamsRecord(new Team(4, "Hazmat"));
    TeamPriority priority = new TeamPriority();
    priority.setTeamId(5);
    priority.setEmployeeServerId(7);
    priority.setTeamPriorityOrder(1);
    teams.insertTeamPriority(priority);

    List<Team> allTeams = teams.getAllTeams();
    assertEquals(2, allTeams.size());
    // Hazmat (id 4) was inserted after Water Rescue (id 5) but is expected first, again relying on
    // the DAO's ordering.
    assertEquals("Hazmat", allTeams.get(0).getTeamName());
    assertEquals("Water Rescue", teams.getTeamById(5).getTeamName());
    // An id with no row gives null rather than throwing.
    assertNull(teams.getTeamById(99));
    List<TeamPriority> order = db.contactsDao().getTeamPriorityByTeamId(5);
    assertEquals(1, order.size());
    assertEquals(7, order.get(0).getEmployeeServerId());
    // The priority row's employee id 7 matches the staff record written at the top, which is how
    // last name Byrne is found for team 5.
    assertEquals("Byrne", db.contactsDao().getTeamMembersWithPriority(5).get(0).getLastName());

    db.userLoginsDao().insertUserLoginRecord(new Login(3, "Dispatcher"));
    // The login is read back by raw SQL on Tbl_Login, with the id passed as a bound argument.
    Cursor login = db.query("SELECT Name FROM Tbl_Login WHERE Id = ?", new Object[] {3});
    // Closing in finally releases the cursor even when an assertion fails.
    try {
      assertTrue(login.moveToFirst());
      assertEquals("Dispatcher", login.getString(0));
    } finally {
      login.close();
    }

    // A queued incident photo: the latest non-DRA row of the incident is the one shown.
    IcbPhotoQueue photo = new IcbPhotoQueue();
    photo.setIcbId(12L);
    photo.setImgUri("/pictures/scene.jpg");
    photo.setGuid("g-1");
    photo.setDRA(false);
    db.photoQueueDao().insertIcbPhotoQueueRow(photo);
    // Incident 12 has only one row, so this checks that the row is found by incident id and comes
    // back with its image path and DRA flag.
    IcbPhotoQueue latest = db.photoQueueDao().getLatestPhotoSave(12L);
    assertEquals("/pictures/scene.jpg", latest.getImgUri());
    assertEquals(Boolean.FALSE, latest.isDRA());
  }
}
