/*
 * Empty base type that the greenDAO entities HomeDaoBean and UpPressDaoBean extend.
 */
package com.cydaria.yaopai.db.bean;

public class BaseDaoBean {
}
