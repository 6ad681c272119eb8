// com.bumptech.glide.load.DataSource under its shortened name (a Kotlin alias of the enum).
package L2

typealias a_2 = com.bumptech.glide.load.DataSource
