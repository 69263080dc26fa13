/*
 * Encrypts and decrypts strings with AES/ECB/PKCS5Padding, passing ciphertext as Base64 text
 * through Base64Utils. Both directions build the key the same way in generateKey, so decrypt needs
 * the same password string that was given to encrypt.
 */
package com.elvofen.vip.utils.tool

import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object AESCrypt{
    private val CIPHER = "AES"
    private val HASH_ALGORITHM = "SHA-256"
    private val CHARSET = "UTF-8"


    /**
     * 加密

     * @param passworld 密码
     * *
     * @param inpute    需要加密的字符串
     * *
     * @return 加密后的base64编码的字符串
     * *
     * @throws Exception 抛出所有异常
     */
    @Throws(Exception::class)
    fun encrypt(passworld: String, inpute: String): String {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, generateKey(passworld))
        // Kotlin's toByteArray() defaults to UTF-8, which matches the String(...) decoding in
        // decrypt.
        return Base64Utils.encode(cipher.doFinal(inpute.toByteArray()))
    }

    @Throws(Exception::class)
    private fun generateKey(password: String): SecretKeySpec {
        // A SHA-256 digest is always 32 bytes, so every password yields a 256-bit AES key whatever
        // its length.
        val digester = MessageDigest.getInstance(HASH_ALGORITHM)
        val bytes = password.toByteArray(charset(CHARSET))
        digester.update(bytes, 0, bytes.size)
        val key = digester.digest()
        return SecretKeySpec(key, "AES")
    }

    /**
     * 解密

     * @param passworld 密码
     * *
     * @param inpute    需要解密的密文字符串
     * *
     * @return 解密后的字符串
     * *
     * @throws Exception 所有异常都抛出
     */
    @Throws(Exception::class)
    fun decrypt(passworld: String, inpute: String): String {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, generateKey(passworld))
        // Cipher errors, for example from a wrong password or from text that encrypt did not
        // produce, are thrown from doFinal rather than returned.
        return String(cipher.doFinal(Base64Utils.decode(inpute)))
    }
}
