/*
 * Checks DbUtil.executeBatchSql against the H2 database that the DB stub opens. The test creates a
 * two-row table and then runs one update for each parameter array. The result is true only when
 * every array updated a record.
 */
package kd.tmc.fca.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.bos.db.SqlParameter;

class DbUtilTest {

    @Test
    void runsEveryRowAndTellsWhetherEachUpdatedARecord() {
        DBRoute route = DBRoute.of("fca");
        // DB_CLOSE_DELAY=-1 keeps the in-memory database for the life of the JVM, so this table
        // must not exist yet when the test starts.
        DB.update(route, "create table t_fca_batch (fid bigint primary key, fname varchar(20))", null);
        DB.update(route, "insert into t_fca_batch values (1, 'a'), (2, 'b')", null);
        String sql = "update t_fca_batch set fname = ? where fid = ?";

        assertTrue(DbUtil.executeBatchSql("fca_transupbill", sql, Arrays.asList(new Object[]{"x", 1L}, new Object[]{"y", 2L})));
        // The first array matches no fid, so the batch reports false, but the second array is
        // still applied, as the query below shows by reading "z".
        assertFalse(DbUtil.executeBatchSql("fca_transupbill", sql, Arrays.asList(new Object[]{"none", 3L}, new Object[]{"z", 2L})));
        // The DB stub binds parameters by position and ignores the name; -5 is
        // java.sql.Types.BIGINT.
        assertEquals("z", DB.query(route, "select fname from t_fca_batch where fid = ?", new SqlParameter[]{new SqlParameter(":fid", -5, 2L)},
                rs -> rs.next() ? rs.getString(1) : null));
        // Empty and null lists both give false rather than throwing.
        assertFalse(DbUtil.executeBatchSql("fca_transupbill", sql, new ArrayList<>()));
        assertFalse(DbUtil.executeBatchSql("fca_transupbill", sql, null));
    }
}
