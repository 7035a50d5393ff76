// Stand-in for the maker's premium SDK (ads and billing), which is not fetched. It answers unpaid: no
// purchase can be made through it, and only a test's own call sets one.
package com.zipoapps.premiumhelper

object d_2 {
    /** Set only by a test's own call. */
    var purchased = false

    /** Whether the user has bought premium. */
    @JvmStatic
    fun b() = purchased
}

class e_2 private constructor() {
    /** Holds back the ad shown when the app comes back from another screen; this stand-in shows none. */
    fun h() {
    }

    /** Whether to offer the premium features: while nothing is bought. */
    fun i() = !d_2.b()

    object a_2 {
        private val instance = e_2()

        fun a() = instance
    }
}
