/*
 * Maps UserRow objects to and from the SQLite table USER_ROW through greenDAO's AbstractDao, keyed
 * by a Long row id. The static createTable and dropTable methods manage the schema. The two
 * bindValues methods copy an entity's 49 values into statement parameters, and the readEntity
 * methods build a new entity or refill an existing one from a cursor row. Column position ties
 * them together: the CREATE TABLE order, the bind parameter numbers (position plus one), the
 * cursor offsets and the Property ordinals must all agree. After an insert, updateKeyAfterInsert
 * writes the new row id back into the entity, so getKey and hasKey then report it.
 */
package com.solnemex.client.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solnemex.client.module.UserRow;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO calls these overrides from its own insert, update, load and query paths. The type
 * parameters fix the entity as UserRow and its key as Long, which matches the nullable id read and
 * bound at column position 0.
 */
public class UserRowDao extends AbstractDao<UserRow, Long>{
    /**
     * Must stay equal to the quoted table name written literally in createTable and dropTable. If
     * one changes without the others, the DAO points at a table the schema methods never create or
     * drop.
     */
    public static final String TABLENAME = "USER_ROW";
    /**
     * Builds the DAO from a configuration alone and passes no session to the superclass.
     */
    public UserRowDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes both the configuration and the DaoSession on to the AbstractDao constructor; this
     * class keeps no reference of its own to either.
     */
    public UserRowDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    /**
     * Creates USER_ROW with 49 columns in a fixed order, and bindValues, readEntity and Properties
     * all index by that order, so a new column must take the same position in all of them. Every
     * column except _id and IS_FRIEND is TEXT, so numeric-looking values such as BIRTH_YEAR,
     * LOGIN_DAYS or USER_MONEY compare as strings in SQL, where "10" sorts before "9".
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS "USER_ROW"
        // (...), which does nothing when the table already exists. With false, running it against
        // an existing table makes SQLite raise an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so a NULL bound for it on insert makes SQLite
        // assign the next row id, and AUTOINCREMENT keeps ids of deleted rows from being handed
        // out again. IS_FRIEND is the only NOT NULL column, which is why the code binds and reads
        // it without a null check.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_ROW\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: user_id
                "\"USER_EMAIL\" TEXT," + // 2: user_email
                "\"USER_NAME\" TEXT," + // 3: user_name
                "\"USER_PWS\" TEXT," + // 4: user_pws
                "\"USER_SEX\" TEXT," + // 5: user_sex
                "\"BIRTH_PROVINCE\" TEXT," + // 6: birth_province
                "\"BIRTH_CITY\" TEXT," + // 7: birth_city
                "\"RESIDE_PROVINCE\" TEXT," + // 8: reside_province
                "\"RESIDE_CITY\" TEXT," + // 9: reside_city
                "\"USER_ICO\" TEXT," + // 10: user_ico
                "\"IS_PASS\" TEXT," + // 11: is_pass
                "\"USER_ADD_TIME\" TEXT," + // 12: user_add_time
                "\"BIRTH_YEAR\" TEXT," + // 13: birth_year
                "\"BIRTH_MONTH\" TEXT," + // 14: birth_month
                "\"BIRTH_DAY\" TEXT," + // 15: birth_day
                "\"CREAT_GROUP\" TEXT," + // 16: creat_group
                "\"JOIN_GROUP\" TEXT," + // 17: join_group
                "\"GUEST_NUM\" TEXT," + // 18: guest_num
                "\"INTEGRAL\" TEXT," + // 19: integral
                "\"ACCESS_LIMIT\" TEXT," + // 20: access_limit
                "\"ACCESS_QUESTIONS\" TEXT," + // 21: access_questions
                "\"ACCESS_ANSWERS\" TEXT," + // 22: access_answers
                "\"INPUTMESS_LIMIT\" TEXT," + // 23: inputmess_limit
                "\"PALSREQ_LIMIT\" TEXT," + // 24: palsreq_limit
                "\"LOGIN_DAYS\" TEXT," + // 25: login_days
                "\"FREE_CHAR\" TEXT," + // 26: free_char
                "\"USER_SHENFEN\" TEXT," + // 27: user_shenfen
                "\"USER_MONEY\" TEXT," + // 28: user_money
                "\"BEGIN_SHIJIAN\" TEXT," + // 29: begin_shijian
                "\"END_SHIJIAN\" TEXT," + // 30: end_shijian
                "\"LASTLOGIN_DATETIME\" TEXT," + // 31: lastlogin_datetime
                "\"TG_ID\" TEXT," + // 32: tg_id
                "\"INVITE_FROM_UID\" TEXT," + // 33: invite_from_uid
                "\"HIDDEN_PALS_ID\" TEXT," + // 34: hidden_pals_id
                "\"HIDDEN_TYPE_ID\" TEXT," + // 35: hidden_type_id
                "\"LOGIN_IP\" TEXT," + // 36: login_ip
                "\"IS_RECOMMEND\" TEXT," + // 37: is_recommend
                "\"DRESSUP\" TEXT," + // 38: dressup
                "\"USE_PLUGINS\" TEXT," + // 39: use_plugins
                "\"USE_APPS\" TEXT," + // 40: use_apps
                "\"USER_GROUP\" TEXT," + // 41: user_group
                "\"FORGET_PASS\" TEXT," + // 42: forget_pass
                "\"ACTIVATION_ID\" TEXT," + // 43: activation_id
                "\"REG_FROM\" TEXT," + // 44: reg_from
                "\"IS_BLACKLIST\" TEXT," + // 45: is_blacklist
                "\"MEILI\" TEXT," + // 46: meili
                "\"IS_FRIEND\" INTEGER NOT NULL ," + // 47: is_friend
                "\"AGE\" TEXT);"); // 48: age
    }
    /**
     * Removes the table together with all its rows. With ifExists false, dropping a table that
     * does not exist makes SQLite raise an error; true turns that case into a no-op.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Only a fixed keyword and a fixed table name are concatenated here, so with ifExists true
        // the text is exactly DROP TABLE IF EXISTS "USER_ROW".
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_ROW\"";
        db.execSQL(sql);
    }
    /**
     * Fills the prepared insert or update statement when greenDAO hands over an Android
     * SQLiteStatement. It must stay identical, field for field and index for index, to the
     * DatabaseStatement overload further down.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserRow entity) {
        // The same statement object is reused across entities, and clearing first resets every
        // parameter to NULL. Without it, a field that is null on this entity would keep the value
        // bound for the previous entity, because null fields below are skipped rather than bound.
        stmt.clearBindings();

        // Parameter numbers start at 1 while column positions start at 0, so column 0 (_id) goes
        // to parameter 1 and each later column i goes to parameter i + 1. A null id leaves
        // parameter 1 as NULL, which lets SQLite choose the row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Every String field follows the same rule: a non-null value is bound as text, and a null
        // value is skipped so the NULL left by clearBindings is written. An empty string is not
        // null, so it is stored as an empty TEXT value rather than as NULL.
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(2, user_id);
        }

        String user_email = entity.getUser_email();
        if (user_email != null) {
            stmt.bindString(3, user_email);
        }

        String user_name = entity.getUser_name();
        if (user_name != null) {
            stmt.bindString(4, user_name);
        }

        String user_pws = entity.getUser_pws();
        if (user_pws != null) {
            stmt.bindString(5, user_pws);
        }

        String user_sex = entity.getUser_sex();
        if (user_sex != null) {
            stmt.bindString(6, user_sex);
        }

        String birth_province = entity.getBirth_province();
        if (birth_province != null) {
            stmt.bindString(7, birth_province);
        }

        String birth_city = entity.getBirth_city();
        if (birth_city != null) {
            stmt.bindString(8, birth_city);
        }

        String reside_province = entity.getReside_province();
        if (reside_province != null) {
            stmt.bindString(9, reside_province);
        }

        String reside_city = entity.getReside_city();
        if (reside_city != null) {
            stmt.bindString(10, reside_city);
        }

        String user_ico = entity.getUser_ico();
        if (user_ico != null) {
            stmt.bindString(11, user_ico);
        }

        String is_pass = entity.getIs_pass();
        if (is_pass != null) {
            stmt.bindString(12, is_pass);
        }

        String user_add_time = entity.getUser_add_time();
        if (user_add_time != null) {
            stmt.bindString(13, user_add_time);
        }

        String birth_year = entity.getBirth_year();
        if (birth_year != null) {
            stmt.bindString(14, birth_year);
        }

        String birth_month = entity.getBirth_month();
        if (birth_month != null) {
            stmt.bindString(15, birth_month);
        }

        String birth_day = entity.getBirth_day();
        if (birth_day != null) {
            stmt.bindString(16, birth_day);
        }

        String creat_group = entity.getCreat_group();
        if (creat_group != null) {
            stmt.bindString(17, creat_group);
        }

        String join_group = entity.getJoin_group();
        if (join_group != null) {
            stmt.bindString(18, join_group);
        }

        String guest_num = entity.getGuest_num();
        if (guest_num != null) {
            stmt.bindString(19, guest_num);
        }

        String integral = entity.getIntegral();
        if (integral != null) {
            stmt.bindString(20, integral);
        }

        String access_limit = entity.getAccess_limit();
        if (access_limit != null) {
            stmt.bindString(21, access_limit);
        }

        String access_questions = entity.getAccess_questions();
        if (access_questions != null) {
            stmt.bindString(22, access_questions);
        }

        String access_answers = entity.getAccess_answers();
        if (access_answers != null) {
            stmt.bindString(23, access_answers);
        }

        String inputmess_limit = entity.getInputmess_limit();
        if (inputmess_limit != null) {
            stmt.bindString(24, inputmess_limit);
        }

        String palsreq_limit = entity.getPalsreq_limit();
        if (palsreq_limit != null) {
            stmt.bindString(25, palsreq_limit);
        }

        String login_days = entity.getLogin_days();
        if (login_days != null) {
            stmt.bindString(26, login_days);
        }

        String free_char = entity.getFree_char();
        if (free_char != null) {
            stmt.bindString(27, free_char);
        }

        String user_shenfen = entity.getUser_shenfen();
        if (user_shenfen != null) {
            stmt.bindString(28, user_shenfen);
        }

        // A worked case of the index rule: user_money sits at column position 28 in createTable
        // and in Properties, so it is bound to parameter 29 here and read back from offset + 28 in
        // readEntity.
        String user_money = entity.getUser_money();
        if (user_money != null) {
            stmt.bindString(29, user_money);
        }

        String begin_shijian = entity.getBegin_shijian();
        if (begin_shijian != null) {
            stmt.bindString(30, begin_shijian);
        }

        String end_shijian = entity.getEnd_shijian();
        if (end_shijian != null) {
            stmt.bindString(31, end_shijian);
        }

        String lastlogin_datetime = entity.getLastlogin_datetime();
        if (lastlogin_datetime != null) {
            stmt.bindString(32, lastlogin_datetime);
        }

        String tg_id = entity.getTg_id();
        if (tg_id != null) {
            stmt.bindString(33, tg_id);
        }

        String invite_from_uid = entity.getInvite_from_uid();
        if (invite_from_uid != null) {
            stmt.bindString(34, invite_from_uid);
        }

        String hidden_pals_id = entity.getHidden_pals_id();
        if (hidden_pals_id != null) {
            stmt.bindString(35, hidden_pals_id);
        }

        String hidden_type_id = entity.getHidden_type_id();
        if (hidden_type_id != null) {
            stmt.bindString(36, hidden_type_id);
        }

        String login_ip = entity.getLogin_ip();
        if (login_ip != null) {
            stmt.bindString(37, login_ip);
        }

        String is_recommend = entity.getIs_recommend();
        if (is_recommend != null) {
            stmt.bindString(38, is_recommend);
        }

        String dressup = entity.getDressup();
        if (dressup != null) {
            stmt.bindString(39, dressup);
        }

        String use_plugins = entity.getUse_plugins();
        if (use_plugins != null) {
            stmt.bindString(40, use_plugins);
        }

        String use_apps = entity.getUse_apps();
        if (use_apps != null) {
            stmt.bindString(41, use_apps);
        }

        String user_group = entity.getUser_group();
        if (user_group != null) {
            stmt.bindString(42, user_group);
        }

        String forget_pass = entity.getForget_pass();
        if (forget_pass != null) {
            stmt.bindString(43, forget_pass);
        }

        String activation_id = entity.getActivation_id();
        if (activation_id != null) {
            stmt.bindString(44, activation_id);
        }

        String reg_from = entity.getReg_from();
        if (reg_from != null) {
            stmt.bindString(45, reg_from);
        }

        String is_blacklist = entity.getIs_blacklist();
        if (is_blacklist != null) {
            stmt.bindString(46, is_blacklist);
        }

        // meili is the last String column before the integer column; its position is 46, so it
        // takes parameter 47.
        String meili = entity.getMeili();
        if (meili != null) {
            stmt.bindString(47, meili);
        }
        // is_friend is bound as an integer with no null test, straight from the getter into the
        // NOT NULL IS_FRIEND column. It uses parameter 48 because its column position is 47.
        stmt.bindLong(48, entity.getIs_friend());

        // age is the last column, at position 48, so it takes the highest parameter number, 49; a
        // statement for this table therefore has 49 parameters.
        String age = entity.getAge();
        if (age != null) {
            stmt.bindString(49, age);
        }
    }

    /**
     * Same mapping as the SQLiteStatement overload, written against greenDAO's DatabaseStatement
     * wrapper so the database can be reached through greenDAO's Database abstraction. Any change
     * to columns or indexes has to be made in both methods, or inserts through the two paths will
     * write different layouts.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserRow entity) {
        // Clearing serves the same purpose as in the other overload: skipped null fields must end
        // up as NULL, not as values left from the previous bind.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(2, user_id);
        }

        String user_email = entity.getUser_email();
        if (user_email != null) {
            stmt.bindString(3, user_email);
        }

        String user_name = entity.getUser_name();
        if (user_name != null) {
            stmt.bindString(4, user_name);
        }

        String user_pws = entity.getUser_pws();
        if (user_pws != null) {
            stmt.bindString(5, user_pws);
        }

        String user_sex = entity.getUser_sex();
        if (user_sex != null) {
            stmt.bindString(6, user_sex);
        }

        String birth_province = entity.getBirth_province();
        if (birth_province != null) {
            stmt.bindString(7, birth_province);
        }

        String birth_city = entity.getBirth_city();
        if (birth_city != null) {
            stmt.bindString(8, birth_city);
        }

        String reside_province = entity.getReside_province();
        if (reside_province != null) {
            stmt.bindString(9, reside_province);
        }

        String reside_city = entity.getReside_city();
        if (reside_city != null) {
            stmt.bindString(10, reside_city);
        }

        String user_ico = entity.getUser_ico();
        if (user_ico != null) {
            stmt.bindString(11, user_ico);
        }

        String is_pass = entity.getIs_pass();
        if (is_pass != null) {
            stmt.bindString(12, is_pass);
        }

        String user_add_time = entity.getUser_add_time();
        if (user_add_time != null) {
            stmt.bindString(13, user_add_time);
        }

        String birth_year = entity.getBirth_year();
        if (birth_year != null) {
            stmt.bindString(14, birth_year);
        }

        String birth_month = entity.getBirth_month();
        if (birth_month != null) {
            stmt.bindString(15, birth_month);
        }

        String birth_day = entity.getBirth_day();
        if (birth_day != null) {
            stmt.bindString(16, birth_day);
        }

        String creat_group = entity.getCreat_group();
        if (creat_group != null) {
            stmt.bindString(17, creat_group);
        }

        String join_group = entity.getJoin_group();
        if (join_group != null) {
            stmt.bindString(18, join_group);
        }

        String guest_num = entity.getGuest_num();
        if (guest_num != null) {
            stmt.bindString(19, guest_num);
        }

        String integral = entity.getIntegral();
        if (integral != null) {
            stmt.bindString(20, integral);
        }

        String access_limit = entity.getAccess_limit();
        if (access_limit != null) {
            stmt.bindString(21, access_limit);
        }

        String access_questions = entity.getAccess_questions();
        if (access_questions != null) {
            stmt.bindString(22, access_questions);
        }

        String access_answers = entity.getAccess_answers();
        if (access_answers != null) {
            stmt.bindString(23, access_answers);
        }

        String inputmess_limit = entity.getInputmess_limit();
        if (inputmess_limit != null) {
            stmt.bindString(24, inputmess_limit);
        }

        String palsreq_limit = entity.getPalsreq_limit();
        if (palsreq_limit != null) {
            stmt.bindString(25, palsreq_limit);
        }

        String login_days = entity.getLogin_days();
        if (login_days != null) {
            stmt.bindString(26, login_days);
        }

        String free_char = entity.getFree_char();
        if (free_char != null) {
            stmt.bindString(27, free_char);
        }

        String user_shenfen = entity.getUser_shenfen();
        if (user_shenfen != null) {
            stmt.bindString(28, user_shenfen);
        }

        String user_money = entity.getUser_money();
        if (user_money != null) {
            stmt.bindString(29, user_money);
        }

        String begin_shijian = entity.getBegin_shijian();
        if (begin_shijian != null) {
            stmt.bindString(30, begin_shijian);
        }

        String end_shijian = entity.getEnd_shijian();
        if (end_shijian != null) {
            stmt.bindString(31, end_shijian);
        }

        String lastlogin_datetime = entity.getLastlogin_datetime();
        if (lastlogin_datetime != null) {
            stmt.bindString(32, lastlogin_datetime);
        }

        String tg_id = entity.getTg_id();
        if (tg_id != null) {
            stmt.bindString(33, tg_id);
        }

        String invite_from_uid = entity.getInvite_from_uid();
        if (invite_from_uid != null) {
            stmt.bindString(34, invite_from_uid);
        }

        String hidden_pals_id = entity.getHidden_pals_id();
        if (hidden_pals_id != null) {
            stmt.bindString(35, hidden_pals_id);
        }

        String hidden_type_id = entity.getHidden_type_id();
        if (hidden_type_id != null) {
            stmt.bindString(36, hidden_type_id);
        }

        String login_ip = entity.getLogin_ip();
        if (login_ip != null) {
            stmt.bindString(37, login_ip);
        }

        String is_recommend = entity.getIs_recommend();
        if (is_recommend != null) {
            stmt.bindString(38, is_recommend);
        }

        String dressup = entity.getDressup();
        if (dressup != null) {
            stmt.bindString(39, dressup);
        }

        String use_plugins = entity.getUse_plugins();
        if (use_plugins != null) {
            stmt.bindString(40, use_plugins);
        }

        String use_apps = entity.getUse_apps();
        if (use_apps != null) {
            stmt.bindString(41, use_apps);
        }

        String user_group = entity.getUser_group();
        if (user_group != null) {
            stmt.bindString(42, user_group);
        }

        String forget_pass = entity.getForget_pass();
        if (forget_pass != null) {
            stmt.bindString(43, forget_pass);
        }

        String activation_id = entity.getActivation_id();
        if (activation_id != null) {
            stmt.bindString(44, activation_id);
        }

        String reg_from = entity.getReg_from();
        if (reg_from != null) {
            stmt.bindString(45, reg_from);
        }

        String is_blacklist = entity.getIs_blacklist();
        if (is_blacklist != null) {
            stmt.bindString(46, is_blacklist);
        }

        String meili = entity.getMeili();
        if (meili != null) {
            stmt.bindString(47, meili);
        }
        // Mirrors the unconditional integer bind in the other overload; the value lands in the NOT
        // NULL column at position 47.
        stmt.bindLong(48, entity.getIs_friend());

        // As in the other overload, a null age leaves parameter 49 as NULL.
        String age = entity.getAge();
        if (age != null) {
            stmt.bindString(49, age);
        }
    }

    /**
     * Returns the entity's id. The result is null both for a null entity and for an entity whose
     * id has not been set, so a null result does not tell those two cases apart.
     */
    @Override
    public Long getKey(UserRow entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserRow entity) {
        // True once the id is set, either by the caller or by updateKeyAfterInsert after an
        // insert. Unlike getKey, it calls getId on the argument with no null test.
        return entity.getId() != null;
    }

    /**
     * Returns true for every call, declaring UserRow an updateable entity type to the AbstractDao
     * base class.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** @inheritdoc */
    @Override
    public UserRow readEntity(Cursor cursor, int offset) {
        // Builds a new UserRow from the row the cursor is on, where offset is the cursor column at
        // which this entity's 49 columns begin. With offset 0, id comes from column 0 and age from
        // column 48; with offset 5 they come from columns 5 and 53. Each nullable column is
        // checked with isNull first so NULL becomes Java null. The arguments go in column order,
        // so they must match the parameter order of the UserRow constructor, where a swap between
        // two String fields would still compile.
        UserRow entity = new UserRow(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // user_id
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // user_email
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // user_name
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // user_pws
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // user_sex
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // birth_province
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // birth_city
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // reside_province
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // reside_city
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // user_ico
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // is_pass
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // user_add_time
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // birth_year
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // birth_month
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // birth_day
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // creat_group
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // join_group
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // guest_num
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // integral
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // access_limit
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // access_questions
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // access_answers
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // inputmess_limit
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // palsreq_limit
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // login_days
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // free_char
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // user_shenfen
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // user_money
                cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // begin_shijian
                cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // end_shijian
                cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // lastlogin_datetime
                cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // tg_id
                cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // invite_from_uid
                cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // hidden_pals_id
                cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // hidden_type_id
                cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // login_ip
                cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // is_recommend
                cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // dressup
                cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // use_plugins
                cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // use_apps
                cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // user_group
                cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // forget_pass
                cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // activation_id
                cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // reg_from
                cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // is_blacklist
                cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // meili
                cursor.getInt(offset + 47), // is_friend
                cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48) // age
        );
        return entity;
    }

    /**
     * Refills an existing UserRow in place from the same column layout. It overwrites every field
     * and sets a field to null wherever the row holds NULL, so values already on the entity are
     * replaced, not merged.
     */
    @Override
    public void readEntity(Cursor cursor, UserRow entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Each setter reads offset plus the field's column position from createTable, so these
        // offsets must change together with the schema order.
        entity.setUser_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUser_email(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUser_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUser_pws(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUser_sex(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBirth_province(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBirth_city(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setReside_province(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setReside_city(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUser_ico(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIs_pass(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUser_add_time(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setBirth_year(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setBirth_month(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setBirth_day(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCreat_group(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setJoin_group(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setGuest_num(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setIntegral(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setAccess_limit(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setAccess_questions(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setAccess_answers(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setInputmess_limit(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setPalsreq_limit(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setLogin_days(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setFree_char(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setUser_shenfen(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setUser_money(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setBegin_shijian(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setEnd_shijian(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setLastlogin_datetime(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setTg_id(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setInvite_from_uid(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setHidden_pals_id(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setHidden_type_id(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setLogin_ip(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setIs_recommend(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setDressup(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setUse_plugins(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setUse_apps(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setUser_group(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setForget_pass(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setActivation_id(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setReg_from(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setIs_blacklist(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setMeili(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        // is_friend is read with getInt and no null test, which matches the NOT NULL declaration
        // of IS_FRIEND; the value comes from offset + 47.
        entity.setIs_friend(cursor.getInt(offset + 47));
        // age comes from the highest offset, offset + 48, the same position the constructor path
        // reads.
        entity.setAge(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
    }

    /**
     * Runs after an insert with the row id SQLite returned. It stores that id on the entity so
     * later getKey, hasKey and update calls see it, and returns the same value boxed as the key.
     * For example, if the largest id ever used in the table is 7, inserting an entity with a null
     * id yields rowId 8, and the entity's id becomes 8.
     */
    @Override
    protected final Long updateKeyAfterInsert(UserRow entity, long rowId) {
        entity.setId(rowId);
        // The returned key equals the stored id, so the caller and the entity agree on the key
        // without another read.
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset and returns null for a NULL value, so a
        // key can be taken from a row without building the whole entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    /**
     * Describes each column for greenDAO queries. The first argument is the ordinal, equal to the
     * column position in createTable; the class is the Java type; the third argument is the
     * property name; the boolean marks the primary key; the last is the SQL column name used in
     * generated query text.
     */
    public static class Properties {
        /**
         * id is the only property flagged as primary key, and its column name is _id rather than
         * ID, matching createTable.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The property names keep the underscored form, such as user_id, while the static field
         * names are camel case, such as userId; queries refer to the field, and SQL uses the last
         * argument.
         */
        public final static Property userId = new Property(1, String.class, "user_id", false, "USER_ID");
        public final static Property userEmail = new Property(2, String.class, "user_email", false, "USER_EMAIL");
        public final static Property userName = new Property(3, String.class, "user_name", false, "USER_NAME");
        public final static Property userPws = new Property(4, String.class, "user_pws", false, "USER_PWS");
        public final static Property userSex = new Property(5, String.class, "user_sex", false, "USER_SEX");
        public final static Property birthProvince = new Property(6, String.class, "birth_province", false, "BIRTH_PROVINCE");
        public final static Property birthCity = new Property(7, String.class, "birth_city", false, "BIRTH_CITY");
        public final static Property resideProvince = new Property(8, String.class, "reside_province", false, "RESIDE_PROVINCE");
        public final static Property resideCity = new Property(9, String.class, "reside_city", false, "RESIDE_CITY");
        public final static Property userIco = new Property(10, String.class, "user_ico", false, "USER_ICO");
        public final static Property isPass = new Property(11, String.class, "is_pass", false, "IS_PASS");
        public final static Property userAddTime = new Property(12, String.class, "user_add_time", false, "USER_ADD_TIME");
        public final static Property birthYear = new Property(13, String.class, "birth_year", false, "BIRTH_YEAR");
        public final static Property birthMonth = new Property(14, String.class, "birth_month", false, "BIRTH_MONTH");
        public final static Property birthDay = new Property(15, String.class, "birth_day", false, "BIRTH_DAY");
        public final static Property creatGroup = new Property(16, String.class, "creat_group", false, "CREAT_GROUP");
        public final static Property joinGroup = new Property(17, String.class, "join_group", false, "JOIN_GROUP");
        public final static Property guestNum = new Property(18, String.class, "guest_num", false, "GUEST_NUM");
        public final static Property integral = new Property(19, String.class, "integral", false, "INTEGRAL");
        public final static Property accessLimit = new Property(20, String.class, "access_limit", false, "ACCESS_LIMIT");
        public final static Property accessQuestions = new Property(21, String.class, "access_questions", false, "ACCESS_QUESTIONS");
        public final static Property accessAnswers = new Property(22, String.class, "access_answers", false, "ACCESS_ANSWERS");
        public final static Property inputmessLimit = new Property(23, String.class, "inputmess_limit", false, "INPUTMESS_LIMIT");
        public final static Property palsreqLimit = new Property(24, String.class, "palsreq_limit", false, "PALSREQ_LIMIT");
        public final static Property loginDays = new Property(25, String.class, "login_days", false, "LOGIN_DAYS");
        public final static Property freeChar = new Property(26, String.class, "free_char", false, "FREE_CHAR");
        public final static Property userShenfen = new Property(27, String.class, "user_shenfen", false, "USER_SHENFEN");
        public final static Property userMoney = new Property(28, String.class, "user_money", false, "USER_MONEY");
        public final static Property beginShijian = new Property(29, String.class, "begin_shijian", false, "BEGIN_SHIJIAN");
        public final static Property endShijian = new Property(30, String.class, "end_shijian", false, "END_SHIJIAN");
        public final static Property lastloginDatetime = new Property(31, String.class, "lastlogin_datetime", false, "LASTLOGIN_DATETIME");
        public final static Property tgId = new Property(32, String.class, "tg_id", false, "TG_ID");
        public final static Property inviteFromUid = new Property(33, String.class, "invite_from_uid", false, "INVITE_FROM_UID");
        public final static Property hiddenPalsId = new Property(34, String.class, "hidden_pals_id", false, "HIDDEN_PALS_ID");
        public final static Property hiddenTypeId = new Property(35, String.class, "hidden_type_id", false, "HIDDEN_TYPE_ID");
        public final static Property loginIp = new Property(36, String.class, "login_ip", false, "LOGIN_IP");
        public final static Property isRecommend = new Property(37, String.class, "is_recommend", false, "IS_RECOMMEND");
        public final static Property dressup = new Property(38, String.class, "dressup", false, "DRESSUP");
        public final static Property usePlugins = new Property(39, String.class, "use_plugins", false, "USE_PLUGINS");
        public final static Property useApps = new Property(40, String.class, "use_apps", false, "USE_APPS");
        public final static Property userGroup = new Property(41, String.class, "user_group", false, "USER_GROUP");
        public final static Property forgetPass = new Property(42, String.class, "forget_pass", false, "FORGET_PASS");
        public final static Property activationId = new Property(43, String.class, "activation_id", false, "ACTIVATION_ID");
        public final static Property regFrom = new Property(44, String.class, "reg_from", false, "REG_FROM");
        public final static Property isBlacklist = new Property(45, String.class, "is_blacklist", false, "IS_BLACKLIST");
        public final static Property meili = new Property(46, String.class, "meili", false, "MEILI");
        /**
         * isFriend is the only property typed int.class, which matches the INTEGER NOT NULL column
         * and the unchecked getInt read.
         */
        public final static Property isFriend = new Property(47, int.class, "is_friend", false, "IS_FRIEND");
        /**
         * age has ordinal 48, the highest. A column appended after it would take ordinal 49,
         * cursor offset + 49 and bind parameter 50.
         */
        public final static Property age = new Property(48, String.class, "age", false, "AGE");
    }
}
