/*
 * Declares an empty controller class with no fields or methods.
 */
package es.landezo.ittws.controllers;

public class ControlCenterController {

}
