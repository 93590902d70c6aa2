/*
 * Checks the search history: saving a keyword that is already stored keeps a single row for it
 * with the newer time, and the list comes back newest first.
 */
package calraro.com.leopaardapp.utils;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import calraro.com.leopaardapp.db.bean.HistorySearch;

@RunWith(RobolectricTestRunner.class)
public class HistorySearchServiceTest {

    @Test
    public void keepsOneRowPerKeywordNewestFirst() {
        HistorySearchService service = HistorySearchService.getInstance(RuntimeEnvironment.getApplication());
        service.saveNote(new HistorySearch("加油站", 1000L));
        service.saveNote(new HistorySearch("停车场", 2000L));
        service.saveNote(new HistorySearch("加油站", 3000L));

        // Reads back through a second `getInstance` call with the same application.
        List<HistorySearch> list = HistorySearchService.getInstance(RuntimeEnvironment.getApplication()).loadAllNoteByOrder();

        // "加油站" saved twice gives 2 rows: it comes first with time 3000, then "停车场" with 2000.
        assertEquals(2, list.size());
        assertEquals("加油站", list.get(0).getContent());
        assertEquals(Long.valueOf(3000L), list.get(0).getTime());
        assertEquals("停车场", list.get(1).getContent());
    }
}
