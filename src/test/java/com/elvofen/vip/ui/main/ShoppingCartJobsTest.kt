/*
 * Drives the shopping cart screen under Robolectric against a local BackendServer, which answers
 * with the reply files under src/test/resources/start plus the cart routes set here. Each test
 * opens the cart, waits with idleUntil until both fixture goods are laid out, taps views, then
 * checks the screen's texts or the requests the backend recorded. The helpers rows, openCart and
 * selectFirst all reach the goods through the same view path: the first child of the expandable
 * list, then its inner goods list. A change to that layout touches every test.
 */
package com.elvofen.vip.ui.main

import com.elvofen.vip.idleUntil
import com.elvofen.vip.texts
import android.content.Intent
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import com.elvofen.vip.R
import com.elvofen.vip.ui.main.activity.CommitOrderNewActivity
import com.elvofen.vip.ui.main.activity.GoodsDetailInfoActivity
import com.elvofen.vip.ui.main.activity.ShoppingCartThreeActivity
import com.elvofen.vip.utils.tool.mPreferenceDelegates
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The shopping cart: opened from the goods detail, it lists the backend's cart, checks out the selected goods, changes and deletes goods. */
@RunWith(RobolectricTestRunner::class)
class ShoppingCartJobsTest {

    /**
     * Builds one cart goods as JSON. goods_number is fixed at 2, so each row starts with a count
     * of 2 and its line total is twice the price: for 29.90 that is 59.80. goods_price carries the
     * currency sign, while goods_price_new is an unquoted number.
     */
    private fun goods(recId: String, name: String, price: String) =
        """{"rec_id":"$recId","goods_name":"$name","goods_attr":"","goods_thumb":"","goods_number":"2","goods_price":"¥$price","goods_price_new":$price,"market_price":"","start_buy_num":"1","limited_buy_num":"0","province_mo_num":0}"""

    /**
     * Kotlin's Map plus lets these entries replace any file reply with the same route. A new test
     * instance, and so a new server, is built for each test, and stop shuts it down. cart_vip/list
     * returns a single supplier group holding rec_id 5 and rec_id 6, which openCart counts as two
     * rows.
     */
    private val backend = BackendServer(BackendServer.repliesIn(File("src/test/resources/start")) + mapOf(
        "tbb/goods-detail/index" to """{"code":1001,"data":{"goods_id":"31","goods_name":"蓝莓果酱","goods_type":"0","shop_price":"29.90","promote_price":"0","market_price":"39.00","goods_number":"10","start_buy_num":"1","limited_buy_num":"0"}}""",
        "tbb/index/cart-number" to """{"code":1001,"data":{"cart_number":2}}""",
        "cart_vip/list" to """{"status":{"succeed":1},"data":[{"supplier_name":"小满好物","cart_type":"1","goods_list":[${goods("5", "蓝莓果酱", "29.90")},${goods("6", "草莓果酱", "19.90")}]}]}""",
        "cart/update" to """{"status":{"succeed":1}}""",
        "cart/delete" to """{"status":{"succeed":1}}"""
    )).start()

    /**
     * Runs before every test, so the cart screen and the goods detail find a signed-in user with a
     * sid.
     */
    @Before
    fun signIn() {
        // The shared helper is called by its full name because this class has its own method named
        // signIn.
        com.elvofen.vip.signIn()
        // The local var is delegated, so the assignment below goes through the delegate's setter
        // for the key sid.
        var stored: String by mPreferenceDelegates.preference(RuntimeEnvironment.getApplication(), "sid", "")
        stored = "sid-1"
    }

    /**
     * The expression body returns the result of shutdown, so this method can stay a single line.
     */
    @After
    fun stop() = backend.shutdown()

    /** The goods rows of the cart's first group. */
    private fun rows(cart: ShoppingCartThreeActivity): RecyclerView? =
        cart.findViewById<RecyclerView>(R.id.shoppingCart_expandLvId).getChildAt(0)?.findViewById(R.id.list_cart_goods)

    /**
     * The check for 2 rows matches the two goods in the cart_vip/list reply. If that reply
     * changes, this count must change with it.
     */
    private fun openCart(): ShoppingCartThreeActivity {
        // setup takes the activity through create, start, resume and visible. The cart list is
        // then requested from the backend.
        val cart = Robolectric.buildActivity(ShoppingCartThreeActivity::class.java).setup().get()
        // rows returns null until the first group is laid out, so the condition stays false, not
        // failing, until the reply has been shown.
        assertTrue(idleUntil { rows(cart)?.childCount == 2 })
        return cart
    }

    /** Taps the check mark of the cart's first goods. */
    private fun selectFirst(cart: ShoppingCartThreeActivity) {
        // Row 0 is the goods with rec_id 5 at ¥29.90. The !! assumes openCart has already waited
        // for the rows.
        rows(cart)!!.getChildAt(0).findViewById<View>(R.id.item_shopcart_child_checkBox_other).performClick()
        // Runs the main looper's queued work, so totals and button texts are updated before the
        // caller reads them.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Reads the text of the app's custom toast view. It is null when no toast was shown or its
     * view lacks toastTvId.
     */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toastTvId)?.text?.toString()

    @Test
    fun theDetailsCartViewOpensTheCartWhichShowsTheBackendsGoods() {
        // goods_id 31 matches the tbb/goods-detail/index reply, which the detail screen loads
        // before its cart view is tapped.
        val intent = Intent(RuntimeEnvironment.getApplication(), GoodsDetailInfoActivity::class.java).putExtra("goods_id", "31")
        val detail = Robolectric.buildActivity(GoodsDetailInfoActivity::class.java, intent).setup().get()
        // bean becomes non-null once the detail reply has been handled. Tapping earlier could act
        // on an empty screen.
        assertTrue(idleUntil { detail.bean != null })
        detail.findViewById<View>(R.id.relayout_buy_car).performClick()
        // nextStartedActivity takes the intent off Robolectric's queue of started activities, so a
        // second call would not return it again.
        val open = shadowOf(detail).nextStartedActivity
        assertEquals(ShoppingCartThreeActivity::class.java.name, open.component?.className)

        // The cart is built from the very intent the detail started, so any extras the detail
        // passes also reach the cart.
        val cart = Robolectric.buildActivity(ShoppingCartThreeActivity::class.java, open).setup().get()
        // Waits for the second goods' name, because it appears only after the backend's list reply
        // has been bound.
        assertTrue(idleUntil { texts(cart.findViewById(R.id.shoppingCart_expandLvId)).contains("草莓果酱") })
        val shown = texts(cart.findViewById(R.id.shoppingCart_expandLvId))
        // Passing the shown texts as the message prints them when the check fails. The prices keep
        // the currency sign from goods_price.
        assertTrue(shown.toString(), shown.containsAll(listOf("小满好物", "蓝莓果酱", "¥29.90", "¥19.90")))
    }

    @Test
    fun checkoutOpensTheOrderScreenWithTheSelectedGoodsOnly() {
        val cart = openCart()
        // nothing selected: the cart says so and opens nothing
        cart.findViewById<View>(R.id.shoppingCart_gopayId).performClick()
        // With nothing selected, the no-selection toast is expected and no screen is started.
        assertEquals("请选择要结算的商品", toast())
        assertNull(shadowOf(cart).nextStartedActivity)

        selectFirst(cart)
        // One selected goods gives a count of 1. Its total is 29.90 × goods_number 2 = 59.80.
        assertEquals("结算(1)", cart.findViewById<TextView>(R.id.shoppingCart_gopayId).text.toString())
        assertEquals("¥59.80", cart.findViewById<TextView>(R.id.shoppingCart_totalPriceId).text.toString())
        cart.findViewById<View>(R.id.shoppingCart_gopayId).performClick()
        val order = shadowOf(cart).nextStartedActivity
        assertEquals(CommitOrderNewActivity::class.java.name, order.component?.className)
        // rec_id 5 is the first row's goods. Goods 6 stays unselected and must not appear.
        assertEquals("5", order.getStringExtra("rec_id"))
        // The defaults -1 and true differ from the expected values, so these checks pass only if
        // the extras were really put.
        assertEquals(1, order.getIntExtra("flag", -1))
        assertEquals(false, order.getBooleanExtra("isLivePayRecord", true))
    }

    @Test
    fun selectAllShowsTheTotalAndCountOfEveryGoods() {
        // Select-all covers both goods: 29.90 × 2 + 19.90 × 2 = 59.80 + 39.80 = 99.60, with a
        // count of 2.
        val cart = openCart()
        cart.findViewById<View>(R.id.shoppingCart_allCheckBox).performClick()
        // The total and the button text are read only after the looper has run the click's
        // follow-up work.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("¥99.60", cart.findViewById<TextView>(R.id.shoppingCart_totalPriceId).text.toString())
        assertEquals("结算(2)", cart.findViewById<TextView>(R.id.shoppingCart_gopayId).text.toString())
    }

    @Test
    fun addingOneAndDeletingTheSelectedGoodsAskTheBackend() {
        // Row 1 is rec_id 6, whose count starts at 2. One tap of add asks for new_number 3.
        val cart = openCart()
        rows(cart)!!.getChildAt(1).findViewById<View>(R.id.tv_no_add).performClick()
        // The update is sent in the background, so the test waits until the backend has logged it.
        assertTrue(idleUntil { backend.requests("cart/update").isNotEmpty() })
        val update = backend.requests("cart/update").single()
        assertEquals("6", update.params["rec_id"])
        // The row's count is checked separately below, after the reply has been handled.
        assertEquals("3", update.params["new_number"])
        // the confirmed count shows in the row
        assertTrue(idleUntil { rows(cart)!!.getChildAt(1).findViewById<TextView>(R.id.tv_no).text.toString() == "3" })

        // edit mode shows the delete bar; the selected goods goes once confirmed, then the cart reloads
        cart.findViewById<View>(R.id.titleBar_right02TvId).performClick()
        // Edit mode is entered by the title bar's second right text. The delete bar must be
        // visible before selecting.
        assertEquals(View.VISIBLE, cart.findViewById<View>(R.id.relayout_delete).visibility)
        shadowOf(Looper.getMainLooper()).idle()
        selectFirst(cart)
        // The list loads counted here, before the delete, let the last check catch the reload that
        // follows it, whatever the earlier loads were.
        val loads = backend.requests("cart_vip/list").size
        cart.findViewById<View>(R.id.shoppingCart_deleteId).performClick()
        // The delete is sent only after the dialog's positive button is tapped, so until then no
        // cart/delete request exists.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_positiveBtnId).performClick()
        assertTrue(idleUntil { backend.requests("cart/delete").isNotEmpty() })
        // Only the selected first goods, rec_id 5, is deleted.
        assertEquals("5", backend.requests("cart/delete").single().params["rec_id"])
        assertTrue(idleUntil { backend.requests("cart_vip/list").size > loads })
    }
}
