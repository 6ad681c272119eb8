// com.bumptech.glide.load.engine.GlideException under its shortened name (a Kotlin alias of it).
package N2

typealias q_2 = com.bumptech.glide.load.engine.GlideException
