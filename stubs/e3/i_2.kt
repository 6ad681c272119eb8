// com.bumptech.glide.request.target.Target under its shortened name (a Kotlin alias of it).
package e3

typealias i_2<R> = com.bumptech.glide.request.target.Target<R>
