PACKAGE emp_api AS
  -- Salary of one employee, NULL when there is none.
  FUNCTION get_salary(p_employee_id IN NUMBER) RETURN NUMBER;
  PROCEDURE hire(p_last_name IN VARCHAR2, p_department_id IN NUMBER DEFAULT 10);
  PROCEDURE hire(p_first_name IN VARCHAR2, p_last_name IN VARCHAR2, p_employee_id OUT NUMBER);
END emp_api;
