/*
 * Runs DbUtils through save, find, update, delete and raw SQL on the app's entity tables under
 * Robolectric. Before each test, open() points G3Application at the test context, deletes any
 * justfit.db under DB_SDCARD_ROOT and creates DbUtils from the temp config. The row counts
 * asserted below depend on that reset. The builders fill entities with fixed values so each
 * assertion can single out the field under test.
 */
package com.briririo.justfit.client.common.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.Cursor;

import com.briririo.baselib.G3Application;
import com.briririo.baselib.framework.util.FileUtil;
import com.briririo.justfit.client.business.entities.DbConfig;
import com.briririo.justfit.client.business.entities.TbBodyMeasrue;
import com.briririo.justfit.client.business.entities.TbFamilys;
import com.briririo.justfit.client.business.entities.TbWeightRemind;
import com.briririo.justfit.client.common.db.sqlite.Selector;
import com.briririo.justfit.client.common.db.sqlite.WhereBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/** DbUtils on the app's entities, opened as STApplication opens it. */
@RunWith(RobolectricTestRunner.class)
public class DbUtilsTest {

    private DbUtils db;

    @Before
    public void open() {
        G3Application.setContext(RuntimeEnvironment.getApplication());
        // File.delete() returns false without throwing when no file exists, so a first run needs
        // no check.
        new File(FileUtil.DB_SDCARD_ROOT, "justfit.db").delete();
        db = DbUtils.create(DbConfig.getTempDBConfig(RuntimeEnvironment.getApplication()));
        db.configAllowTransaction(true);
    }

    /**
     * Every family gets weight "60", which the update step reads back to show that a column left
     * out of the update was not written.
     */
    private static TbFamilys family(String accountid, String fmid, String name) {
        TbFamilys f = new TbFamilys();
        f.setAccountid(accountid);
        f.setFmid(fmid);
        f.setFmname(name);
        f.setFmweight("60");
        return f;
    }

    /**
     * All measurements share acc1 and fm1, so only time and weight tell rows apart, and time is
     * the column the duplicate test repeats.
     */
    private static TbBodyMeasrue measure(String time, float weight) {
        TbBodyMeasrue m = new TbBodyMeasrue();
        m.setAccountid("acc1");
        m.setFmid("fm1");
        m.setTime(time);
        m.setWeight(weight);
        return m;
    }

    @Test
    public void saveFindUpdateDeleteWithWhereClauses() throws Exception {
        TbFamilys ann = family("acc1", "fm1", "Ann");
        db.save(ann);
        db.save(family("acc1", "fm2", "Bob"));
        db.save(family("acc2", "fm3", "Cy"));
        // save puts the generated id into the passed entity.
        assertTrue(ann.getId() > 0);

        Selector acc1 = Selector.from(TbFamilys.class).where(WhereBuilder.b("accountid", "=", "acc1"))
                .orderBy("fmname", true);
        List<TbFamilys> list = db.findAll(acc1);
        // With orderBy(..., true) the names come out descending, so Bob precedes Ann, and the acc1
        // filter leaves Cy out.
        assertEquals("Bob", list.get(0).getFmname());
        assertEquals(2, list.size());

        ann.setFmname("Anna");
        ann.setFmweight("55");
        // Only fmname is listed, so the new weight 55 is not written and the row keeps 60.
        db.update(ann, WhereBuilder.b("fmid", "=", "fm1").and("accountid", "=", "acc1"), new String[]{"fmname"});
        TbFamilys found = db.findFirst(Selector.from(TbFamilys.class).where(WhereBuilder.b("fmid", "=", "fm1")));
        assertEquals("Anna", found.getFmname());
        assertEquals("60", found.getFmweight());

        // Removes Ann and Bob and leaves only Cy's fm3 row, which findFirst over the whole table
        // then returns.
        db.delete(TbFamilys.class, WhereBuilder.b("accountid", "=", "acc1"));
        assertTrue(db.findAll(acc1).isEmpty());
        assertEquals("fm3", db.<TbFamilys>findFirst(TbFamilys.class).getFmid());
        // The quoted OR text must reach SQLite as a single literal. If it were spliced into the
        // SQL it would match the remaining fm3 row instead of none.
        assertNull(db.findFirst(Selector.from(TbFamilys.class).where(WhereBuilder.b("fmid", "=", "fm1' OR '1'='1"))));
    }

    @Test
    public void uniqueIndexRefusesSaveAndSaveAllSkipsTheDuplicate() throws Exception {
        db.save(measure("2024-05-06 07:08:09", 70.5f));
        try {
            db.save(measure("2024-05-06 07:08:09", 71f));
            fail("duplicate time saved");
        } catch (DbException expected) {
        }
        // saveAll passes over the repeated time and stores the next day's row, which gives two
        // rows in total.
        db.saveAll(Arrays.asList(measure("2024-05-06 07:08:09", 71f), measure("2024-05-07 07:00:00", 69.5f)), "");

        List<TbBodyMeasrue> all = db.findAll(Selector.from(TbBodyMeasrue.class).orderBy("time", false));
        assertEquals(2, all.size());
        // Sorted ascending (false), the first row still holds 70.5, so the duplicate 71 replaced
        // nothing.
        assertEquals(70.5f, all.get(0).getWeight(), 0f);
    }

    @Test
    public void execQueryRunsRawSqlOnTheTables() throws Exception {
        db.saveAll(Arrays.asList(measure("2024-05-06 07:00:00", 70f), measure("2024-05-06 19:00:00", 71f),
                measure("2024-05-07 07:00:00", 90f)), "");
        // Only the two first-day readings fall in range, giving (70 + 71) / 2 = 70.5. The 90
        // reading of the next day is excluded.
        Cursor cursor = db.execQuery("SELECT avg(weight) FROM tbbodymeasrue WHERE datetime(time) between"
                + " datetime('2024-05-06 00:00:00') and datetime('2024-05-06 23:59:59')");
        cursor.moveToFirst();
        assertEquals(70.5f, cursor.getFloat(0), 0.001f);
        IOUtils.closeQuietly(cursor);
    }

    @Test
    public void saveOrUpdateReplacesByIdAndDeleteAllRemovesTheRows() throws Exception {
        TbWeightRemind remind = new TbWeightRemind();
        remind.setAccountid("acc1");
        remind.setMillsTime(1715000000000L);
        db.saveOrUpdate(remind);
        remind.setIsclose(true);
        // The same entity now carries its id, so saving it again must replace the row, and one row
        // afterwards proves nothing was added.
        db.saveOrUpdateAll(Arrays.asList(remind));
        List<TbWeightRemind> reminds = db.findAll(Selector.from(TbWeightRemind.class).orderBy("id", false));
        assertEquals(1, reminds.size());
        assertTrue(reminds.get(0).isIsclose());
        // This millisecond value is beyond int range and must come back unchanged.
        assertEquals(1715000000000L, reminds.get(0).getMillsTime());
        db.deleteAll(reminds);
        assertTrue(db.findAll(Selector.from(TbWeightRemind.class)).isEmpty());
    }
}
