package b6;

import static com.dornerel.jo.ShopTestSupport.*;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;

/**
 * Steps the search and listing tests share: open the search screen from the header, submit a
 * word, open a category's products from the Categories tab, find a product's row, tap what a view
 * shows and read the bottom sheet on top.
 */
public final class SearchSteps {
    private SearchSteps() {
    }

    /** Taps the header's search bar; waits until the search screen shows its popular searches. */
    public static SearchFragment openSearch(MainActivity main) {
        click(main.findViewById(R.id.llSearchView));
        // The popular searches show once the search screen has loaded.
        waitUntil("the search screen shows popular searches", () -> screen(main) instanceof SearchFragment
                && ((SearchFragment) screen(main)).binding.filterLayout.getVisibility() == View.VISIBLE);
        return (SearchFragment) screen(main);
    }

    /** Types the word and presses the keyboard's search key. */
    public static void submit(SearchFragment search, String word) {
        search.binding.inputEditText.setText(word);
        search.binding.inputEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The condition always holds, so callers wait for the result themselves.
        waitUntil("the search is handled", () -> true);
    }

    /** From the Categories tab: picks the top category and taps "All <name>". */
    public static void openCategory(MainActivity main, String name) {
        openTab(main, R.id.categoryFragment);
        waitUntil("the categories show " + name, () -> texts(main).contains(name));
        // Tapping the top category shows its subcategories, which start with "All <name>".
        tap(main.getWindow().getDecorView(), name);
        waitUntil("the category " + name + " is chosen", () -> texts(main).contains("All " + name));
        tap(main.getWindow().getDecorView(), "All " + name);
    }

    /** Waits until the activity shows the text (e.g. the results' "5 items found"). */
    public static void waitFor(MainActivity main, String text) {
        // The message is built once, before the wait, so the texts it lists are the ones shown at
        // the start.
        waitUntil("the screen shows \"" + text + "\"; shown: " + texts(main), () -> texts(main).contains(text));
    }

    /** The results' product list. */
    public static RecyclerView productList(MainActivity main) {
        return screen(main).requireView().findViewById(R.id.productGridRecyclerView);
    }

    /** The row of the results' list that shows the product's name. */
    public static View row(MainActivity main, String product) {
        RecyclerView list = productList(main);
        // Only rows attached to the list are searched, so a product scrolled out of view is not
        // found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), product) != null) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + product);
    }

    /** Taps the text shown under the view: the nearest view around it that takes taps. */
    public static void tap(View root, String text) {
        View view = findText(root, text);
        if (view == null) throw new AssertionError("nothing shows \"" + text + "\"");
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        click(view);
    }

    /** The window of the bottom sheet (filter or sort) showing over the screen. */
    public static View sheet(MainActivity main) {
        View sheet = shownSheet(main);
        if (sheet == null) throw new AssertionError("no sheet is showing");
        return sheet;
    }

    /** The same, or null when no sheet shows. */
    public static View shownSheet(MainActivity main) {
        // The first dialog fragment that has a dialog is taken; the others are not looked at.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                return ((DialogFragment) f).getDialog().getWindow().getDecorView();
            }
        }
        return null;
    }
}
