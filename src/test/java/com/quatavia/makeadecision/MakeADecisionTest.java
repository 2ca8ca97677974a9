/*
 * Robolectric tests that drive the home screen, the list manager and the list editor by clicking
 * their views and starting whichever activity each one requests. The lists live in static fields
 * on CreatedList and ListAdderActivity, so newProcess clears them before every test. Calling
 * newProcess in the middle of a test clears that in-memory state while saved preferences remain,
 * which imitates a restart. Most tests create lists through the editor, pause and resume home so
 * it reloads, and then compare the rows its adapter shows.
 */
package com.quatavia.makeadecision;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Runs each job through the app's own screens, as a user taps them. */
@RunWith(RobolectricTestRunner.class)
public class MakeADecisionTest {

	/**
	 * Holds home from the latest startHome call; openManager clicks through it, and tests pause
	 * and resume it to make it reload its rows.
	 */
	private ActivityController<MainActivity> home;

	@Before
	public void newProcess() {
		// Static list state would otherwise carry over from one test to the next.
		CreatedList.fullList = new ArrayList<CreatedList>();
		ListAdderActivity.lastClickObject = null;
		ListAdderActivity.currentCreatedList = null;
	}

	/** Starts the app as the launcher does, from the manifest's MAIN/LAUNCHER entry. */
	private MainActivity startHome() {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Fails the test if the manifest's launcher entry names any activity other than
		// MainActivity.
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		home = Robolectric.buildActivity(MainActivity.class, launch).setup();
		return home.get();
	}

	/** Starts the activity that the given one asked for. */
	private ActivityController<? extends Activity> next(Activity from) throws Exception {
		// Takes the next intent recorded as started from `from`; setup() then runs create, start
		// and resume on the target activity.
		Intent intent = shadowOf(from).getNextStartedActivity();
		Class<? extends Activity> type =
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup();
	}

	/**
	 * Requires startHome to have run first; button2 on home opens the list manager.
	 */
	private ActivityController<? extends Activity> openManager() throws Exception {
		home.get().findViewById(R.id.button2).performClick();
		return next(home.get());
	}

	private Activity openEditor(ActivityController<? extends Activity> manager, int row) throws Exception {
		tap(manager.get(), R.id.listViewFirst, row);
		return next(manager.get()).get();
	}

	/**
	 * Fills in the name and the comma-separated elements, presses button4 and checks that the
	 * editor closes itself.
	 */
	private void apply(Activity editor, String name, String elements) {
		((EditText) editor.findViewById(R.id.editText)).setText(name);
		((EditText) editor.findViewById(R.id.editText2)).setText(elements);
		editor.findViewById(R.id.button4).performClick();
		assertTrue(editor.isFinishing());
	}

	private Activity openNewEditor() throws Exception {
		ActivityController<? extends Activity> manager = openManager();
		// button3 in the manager opens an editor with empty fields.
		manager.get().findViewById(R.id.button3).performClick();
		return next(manager.get()).get();
	}

	private void createList(String name, String elements) throws Exception {
		apply(openNewEditor(), name, elements);
	}

	private static List<String> rows(Activity activity, int listId) {
		ListAdapter adapter = ((ListView) activity.findViewById(listId)).getAdapter();
		List<String> rows = new ArrayList<String>();
		// A list with no adapter yields no rows instead of failing.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			rows.add(adapter.getItem(i).toString());
		}
		return rows;
	}

	private static String text(Activity activity, int id) {
		return ((EditText) activity.findViewById(id)).getText().toString();
	}

	private static void tap(Activity activity, int listId, int row) {
		ListView list = activity.findViewById(listId);
		// Builds the row view through the adapter so the item-click listener gets a real view; the
		// row index is passed as both position and id.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
	}

	@Test
	public void startShowsNoListsWhenNothingIsSaved() {
		assertEquals(asList("No Lists"), rows(startHome(), R.id.listViewFront));
	}

	@Test
	public void tappingAListToastsOneOfItsElementsAtRandom() throws Exception {
		// Taps the "No Lists" placeholder row before any list exists; together with the later
		// count of 0, this shows the placeholder raises no toast.
		tap(startHome(), R.id.listViewFront, 0);
		createList("Food", "pizza,tacos,sushi");
		createList("Nothing", "");
		// Pausing and resuming makes home reload its rows, so row 0 is Food and row 1 is Nothing.
		home.pause().resume();
		assertEquals(0, ShadowToast.shownToastCount());

		Set<String> picked = new HashSet<String>();
		// With three elements, the chance that any one of them is never picked in 60 taps is about
		// 3 × (2/3)^60, far too small to make the test flaky.
		for (int i = 0; i < 60; i++) {
			tap(home.get(), R.id.listViewFront, 0);
			picked.add(ShadowToast.getTextOfLatestToast());
		}
		assertEquals(new HashSet<String>(asList("pizza", "tacos", "sushi")), picked);
		// Row 1 is the empty list; the count staying at 60 shows that tapping it raises no toast.
		tap(home.get(), R.id.listViewFront, 1);
		assertEquals(60, ShadowToast.shownToastCount());
	}

	@Test
	public void managerShowsSavedListNamesInOrder() throws Exception {
		startHome();
		createList("Food", "pizza");
		createList("Drinks", "tea");
		assertEquals(asList("Food", "Drinks"), rows(openManager().get(), R.id.listViewFirst));
	}

	@Test
	public void createdListIsSavedAndShownOnHome() throws Exception {
		startHome();
		Activity editor = openNewEditor();
		assertEquals("", text(editor, R.id.editText));
		assertEquals("", text(editor, R.id.editText2));
		apply(editor, "Food", "pizza,tacos,sushi");

		home.pause().resume();
		assertEquals(asList("Food"), rows(home.get(), R.id.listViewFront));
		assertEquals(asList("pizza", "tacos", "sushi"), CreatedList.getFullList().get(0).getElements());
	}

	@Test
	public void editingReplacesTheListInPlace() throws Exception {
		startHome();
		createList("Food", "pizza,tacos,sushi");
		createList("Drinks", "tea");
		Activity editor = openEditor(openManager(), 0);
		assertEquals("Food", text(editor, R.id.editText));
		assertEquals("pizza,tacos,sushi", text(editor, R.id.editText2));
		apply(editor, "Food", "ramen,curry");

		home.pause().resume();
		assertEquals(asList("Food", "Drinks"), rows(home.get(), R.id.listViewFront));
		// The edited list keeps index 0 ahead of Drinks instead of being appended.
		assertEquals(asList("ramen", "curry"), CreatedList.getFullList().get(0).getElements());
	}

	@Test
	public void deleteRemovesTheListAndSaves() throws Exception {
		startHome();
		createList("Food", "pizza");
		createList("Drinks", "tea");
		Activity editor = openEditor(openManager(), 0);
		editor.findViewById(R.id.delButton).performClick();
		assertTrue(editor.isFinishing());

		home.pause().resume();
		assertEquals(asList("Drinks"), rows(home.get(), R.id.listViewFront));
	}

	@Test
	public void deletingTheLastListEmptiesTheManager() throws Exception {
		startHome();
		createList("Food", "pizza");
		ActivityController<? extends Activity> manager = openManager();
		openEditor(manager, 0).findViewById(R.id.delButton).performClick();
		// Resuming the manager makes it reload, so it shows zero rows rather than a placeholder.
		manager.pause().resume();
		assertEquals(asList(), rows(manager.get(), R.id.listViewFirst));
	}

	@Test
	public void listsComeBackAfterARestart() throws Exception {
		startHome();
		createList("Food", "pizza,tacos");
		createList("Drinks", "tea");
		// Saved preferences remain, so startHome must rebuild both lists and their elements from
		// storage.
		newProcess();

		assertEquals(asList("Food", "Drinks"), rows(startHome(), R.id.listViewFront));
		assertEquals(asList("pizza", "tacos"), CreatedList.getFullList().get(0).getElements());
		assertEquals(asList("tea"), CreatedList.getFullList().get(1).getElements());
	}

	@Test
	public void applyWithAnEmptyNameAddsNoList() throws Exception {
		startHome();
		createList("Food", "pizza");
		// An empty name still closes the editor, but the restart shows that no list was stored.
		createList("", "");
		newProcess();

		assertEquals(asList("Food"), rows(startHome(), R.id.listViewFront));
	}

	@Test
	public void exitFromTheMenuFinishesHome() {
		MainActivity main = startHome();
		// The PopupMenu only supplies a Menu object for onCreateOptionsMenu to fill.
		PopupMenu popup = new PopupMenu(main, main.findViewById(R.id.button2));
		main.onCreateOptionsMenu(popup.getMenu());
		MenuItem exit = popup.getMenu().findItem(R.id.exit_the_app);
		// Home handles the exit item itself by reporting true and finishing.
		assertTrue(main.onOptionsItemSelected(exit));
		assertTrue(main.isFinishing());
	}
}
