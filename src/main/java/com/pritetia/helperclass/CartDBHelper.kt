/*
 * Keeps a shopping cart in one SQLite table. Each row is a product identified by the triple of
 * product id, area id and category id, and every value is stored as text. insert adds a row with
 * quantity "1" only when checkItem finds no row for that triple. updateQty reads the current
 * quantity through getQty and writes it back one lower or higher. viewcart maps the rows into
 * FoodCartModel objects, and cartPrice sums quantity times price. The write methods close the
 * database after each call; the read methods leave it open.
 */
package com.pritetia.helperclass

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteOpenHelper

import com.pritetia.models.FoodCartModel

class CartDBHelper(context: Context) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    companion object {

        /**
         * Reassigned to a fresh FoodCartModel for each row in viewcart, so the returned list holds
         * distinct objects. Because it lives in the companion, the field is shared by every helper
         * instance.
         */
        private lateinit var cartItem: FoodCartModel

        /**
         * Raising this number makes onUpgrade run, which drops the table and every stored cart
         * item.
         */
        private val DATABASE_VERSION = 1
        private val DATABASE_NAME = "com_pritetia_food"
        private val CART_TABLE = "pritetia_food_cart"
        private val TABLE_ID = "id"
        private val PRODUCT_ID = "productid"
        private val PRODUCT_QTY = "qty"
        private val AREA_ID = "areaid"
        private val CAT_ID = "foodcategoryid"
        private val IMAGE = "imgpreview"
        private val NAME = "name"
        private val REST_NAME = "restaurantname"
        private val PRICE = "price"
    }

    override fun onCreate(db: SQLiteDatabase?) {
        // The id column is SQLite's integer row key and is filled in automatically. Uniqueness of
        // the product/area/category triple is not a table constraint; only the check in insert
        // keeps it.
        val CREATE_CART_TABLE = ("CREATE TABLE " + CART_TABLE + "("
                + TABLE_ID + " INTEGER PRIMARY KEY," + PRODUCT_ID + " TEXT,"
                + PRODUCT_QTY + " TEXT," + AREA_ID + " TEXT,"
                + CAT_ID + " TEXT," + IMAGE + " TEXT,"
                + NAME + " TEXT," + REST_NAME + " TEXT,"
                + PRICE + " TEXT" + ")")
        db?.execSQL(CREATE_CART_TABLE)
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        // Any upgrade drops the table and recreates it empty, so the old cart contents are not
        // carried over.
        db!!.execSQL("DROP TABLE IF EXISTS $CART_TABLE")
        onCreate(db)
    }

    fun viewcart(): List<FoodCartModel> {
        var cartList: ArrayList<FoodCartModel> = ArrayList()
        val selectQuery = "SELECT  * FROM " + CART_TABLE
        val db = readableDatabase

        var cursor: Cursor? = null
        try {
            // If rawQuery throws SQLiteException, the query is run again through execSQL and an
            // empty list is returned.
            cursor = db.rawQuery(selectQuery, null)
        } catch (e: SQLiteException) {
            db.execSQL(selectQuery)
            return ArrayList()
        }

        // An empty table makes moveToFirst false, so an empty list is returned. Columns are looked
        // up by name, not by their position in the table.
        if (cursor!!.moveToFirst()) {
            do {
                cartItem = FoodCartModel()
                cartItem.id = cursor.getString(cursor.getColumnIndex(PRODUCT_ID))
                cartItem.qty = (cursor.getString(cursor.getColumnIndex(PRODUCT_QTY))).toString()
                cartItem.areaid = cursor.getString(cursor.getColumnIndex(AREA_ID))
                cartItem.catid = cursor.getString(cursor.getColumnIndex(CAT_ID))
                cartItem.image = cursor.getString(cursor.getColumnIndex(IMAGE))
                cartItem.name = cursor.getString(cursor.getColumnIndex(NAME))
                cartItem.rest = cursor.getString(cursor.getColumnIndex(REST_NAME))
                cartItem.price = cursor.getString(cursor.getColumnIndex(PRICE))
                cartList.add(cartItem)
            } while (cursor.moveToNext())
        }
        cursor.close()
        return cartList
    }

    /**
     * Each row's quantity and price are parsed as Int and their product is added to a Double total
     * kept as text. For example, rows (2, "150") and (1, "40") give "340.0". An empty cart returns
     * "0". Non-integer text in either column throws NumberFormatException, which is not caught
     * here.
     */
    fun cartPrice(): String {
        var total = "0"
        val selectQuery = "SELECT  $PRODUCT_QTY, $PRICE FROM " + CART_TABLE
        val db = this.readableDatabase

        var cursor: Cursor? = null
        try {
            cursor = db.rawQuery(selectQuery, null)
        } catch (e: SQLiteException) {
            db.execSQL(selectQuery)
            return total
        }

        if (cursor!!.moveToFirst()) {
            do {
                var sum = total.toDouble()
                val qty: Int = cursor!!.getString(0).toInt()
                val price: Int = cursor!!.getString(1).toInt()
                sum += qty * price
                total = sum.toString()

            } while (cursor.moveToNext())
        }
        cursor.close()
        return total
    }

    /**
     * "M" decrements the quantity and "P" increments it. Going down is not limited, so "1" becomes
     * "0" and the row stays. With any other type the values are empty, and SQLiteDatabase.update
     * rejects empty values with IllegalArgumentException. Returns the number of rows updated,
     * which is 0 when the triple has no row.
     */
    fun updateQty(id: String, areaId: String, foodcategoryId: String, type: String): Int {
        val db = this.writableDatabase
        val contentValues = ContentValues()
        if (type == "M") {
            contentValues.put(
                PRODUCT_QTY,
                (getQty(id, areaId, foodcategoryId).toInt() - 1).toString()
            )
        } else if (type == "P") {
            contentValues.put(
                PRODUCT_QTY,
                (getQty(id, areaId, foodcategoryId).toInt() + 1).toString()
            )
        }
        val success = db.update(
            CART_TABLE,
            contentValues,
            PRODUCT_ID + "=? and " + AREA_ID + "=? and " + CAT_ID + "=?",
            arrayOf(id, areaId, foodcategoryId)
        )
        db.close()
        return success
    }

    /**
     * Returns the number of rows removed, which is 0 when no row matches the triple.
     */
    fun deleteCart(id: String, areaId: String, foodcategoryId: String): Int {
        val db = this.writableDatabase
        val success = db.delete(
            CART_TABLE,
            PRODUCT_ID + "=? and " + AREA_ID + "=? and " + CAT_ID + "=?",
            arrayOf(id, areaId, foodcategoryId)
        )
        db.close()
        return success
    }

    /**
     * A null where clause removes every row in the cart table.
     */
    fun deleteAllCart() {
        val db = this.writableDatabase
        db.delete(CART_TABLE,null,null)
        db.close()
    }

    /**
     * Returns false without writing when the triple is already present. Otherwise it inserts the
     * row and returns true, without checking the row id that insert returns.
     */
    fun insert(
        id: String,
        areaId: String,
        foodcategoryId: String,
        imgPreview: String,
        name: String,
        price: String,
        restaurantName: String
    ): Boolean {
        var success = false
        val db = this.writableDatabase

        if (checkItem(id, areaId, foodcategoryId)) {
            success = false
        } else {
            val contentValues = ContentValues()
            contentValues.put(PRODUCT_ID, id)
            contentValues.put(AREA_ID, areaId)
            contentValues.put(CAT_ID, foodcategoryId)
            contentValues.put(IMAGE, imgPreview)
            contentValues.put(NAME, name)
            contentValues.put(PRICE, price)
            contentValues.put(REST_NAME, restaurantName)
            // New items start at quantity "1"; further additions go through updateQty with "P".
            contentValues.put(PRODUCT_QTY, "1") // default 1 qty

            db.insert(CART_TABLE, null, contentValues)
            success = true
        }
        db.close()
        return success
    }

    /**
     * True when at least one row matches all three ids. On SQLiteException it returns false.
     */
    fun checkItem(id: String, area: String, catid: String): Boolean {
        var sucess = false
        val selectQuery =
            "SELECT  * FROM " + CART_TABLE + " where " + PRODUCT_ID + " = ? and " + AREA_ID + " = ? and " + CAT_ID + " = ?"
        val db = this.readableDatabase

        var cursor: Cursor? = null
        val count: Int
        try {
            cursor = db.rawQuery(selectQuery, arrayOf(id, area, catid))
            count = cursor.count
            cursor.close()
        } catch (e: SQLiteException) {
            db.execSQL(selectQuery)
            return sucess
        }
        if (count > 0) {
            sucess = true
        } else {
            sucess = false
        }
        return sucess

    }

    /**
     * Returns the quantity text of the first matching row, or "0" when none matches. updateQty
     * turns the result into an Int, so non-numeric text there throws.
     */
    fun getQty(id: String, area: String, catid: String): String {
        var qty = "0"
        val selectQuery =
            "SELECT  " + PRODUCT_QTY + " FROM " + CART_TABLE + " where " + PRODUCT_ID + " = ? and " + AREA_ID + " = ? and " + CAT_ID + " = ?"
        val db = this.readableDatabase

        var cursor: Cursor? = null
        try {
            cursor = db.rawQuery(selectQuery, arrayOf(id, area, catid))
            if (cursor!!.count > 0) {
                if (cursor!!.moveToFirst()) {
                    qty = cursor.getString(0)
                }
            } else {
                qty = "0"
            }
            cursor.close()
            return qty
        } catch (e: SQLiteException) {
            db.execSQL(selectQuery)
            return qty
        }
    }

}
