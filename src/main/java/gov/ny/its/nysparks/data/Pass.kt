/*
 * Plain value pairing a pass number with a mutable, nullable expiration date, plus a fixed list of
 * five sample passes.
 */
package gov.ny.its.nysparks.data

data class Pass  (
        val passId: Int,
        var expDate: String?) {
    companion object {
        val sampleData =
                listOf(
                        Pass(123456, null),
                        Pass(234572, null),
                        Pass(234522, null),
                        Pass(286602, null),
                        Pass(555555, null)
                )
    }
}
