PACKAGE BODY emp_api AS
  FUNCTION get_salary(p_employee_id IN NUMBER) RETURN NUMBER IS
    l_salary employees.salary%TYPE;
  BEGIN
    SELECT salary INTO l_salary FROM employees WHERE employee_id = p_employee_id;
    RETURN l_salary;
  EXCEPTION
    WHEN NO_DATA_FOUND THEN
      RETURN NULL;
  END get_salary;

  PROCEDURE hire(p_last_name IN VARCHAR2, p_department_id IN NUMBER DEFAULT 10) IS
  BEGIN
    INSERT INTO employees (last_name, hire_date, department_id) VALUES (p_last_name, SYSDATE, p_department_id);
  END hire;

  PROCEDURE hire(p_first_name IN VARCHAR2, p_last_name IN VARCHAR2, p_employee_id OUT NUMBER) IS
  BEGIN
    INSERT INTO employees (first_name, last_name, hire_date) VALUES (p_first_name, p_last_name, SYSDATE)
      RETURNING employee_id INTO p_employee_id;
  END hire;
END emp_api;
